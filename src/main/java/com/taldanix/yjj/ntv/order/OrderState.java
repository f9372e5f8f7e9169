/*
 * Maps a server status id to the state's display name and two button labels. fromId scans values()
 * in declaration order and returns the first constant whose id equals the argument.
 */
package com.taldanix.yjj.ntv.order;

/**
 * 订单状态：服务端的状态 id（fserstatus），界面显示的状态名，以及列表卡片和详情底栏的左右按钮文字。
 * 左按钮对应 TabTaskFragment 的 onItemClick，右按钮对应 onItemButtonClick；按钮文字为空表示没有该操作。
 */
public enum OrderState {
    STATE_TOBE_CONFIRMED("sersta02", "待确认", "拒单", "接单"),
    STATE_TOBE_APPOINTED("sersta03", "待预约", "指派", "预约"),
    /**
     * Both labels are empty here, so while a refusal is pending neither button offers an action.
     */
    STATE_SERVICE_REFUSE_APPLYED("sersta04", "拒单申请中", "", ""),
    STATE_SERVICE_ONGOING("sersta05", "服务中", "问题反馈", "完工汇报"),
    STATE_SERVICE_DONE("sersta09", "已完工", "完工详情", "完工二维码"),
    STATE_TOBE_DEALED("sersta10", "待结算", "完工详情", "查看评价"),
    STATE_TOBE_BACKWARD_VISIT("sersta11", "待回访", "完工详情", "查看评价"),
    STATE_SERVICE_CLOSED("sersta12", "已关闭", "完工详情", "查看评价"),
    /** 不认识的状态 id：没有状态名，也没有操作 */
    STATE_UNKNOWN("", "", "", "");

    public final String id;
    public final String stateName;
    public final String leftAction;
    public final String rightAction;

    OrderState(String id, String stateName, String leftAction, String rightAction) {
        this.id = id;
        this.stateName = stateName;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
    }

    /**
     * A missing match yields STATE_UNKNOWN, and that includes a null argument because
     * String.equals(null) is false. For example, "sersta05" yields STATE_SERVICE_ONGOING, and
     * "sersta99" yields STATE_UNKNOWN.
     */
    public static OrderState fromId(String id) {
        for (OrderState state : values()) {
            if (state.id.equals(id)) {
                return state;
            }
        }
        return STATE_UNKNOWN;
    }
}
