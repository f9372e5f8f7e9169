/*
 * A Parcelable row for a transaction list. It holds display strings for name, time, signed amount,
 * state, way, channel, detail id and order number, plus a groupDate that marks header rows.
 * Ordinary rows are filled from a server map by mapToBean, and header rows are created with only
 * groupDate through the one-argument constructor. writeToParcel and the Parcel constructor copy
 * the same nine strings in the same order, so the object can be passed in Intents or Bundles.
 */
package com.taldanix.yjj.ntv.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldanix.yjj.ntv.util.StringUtils;

import java.util.Map;

/**
 *        Description: //交易记录列表bean类
 */

public class TransactionListBean implements Parcelable {
    /**
     * The Parcelable machinery requires this CREATOR; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<TransactionListBean> CREATOR = new Creator<TransactionListBean>() {
        @Override
        public TransactionListBean createFromParcel(Parcel source) {
            return new TransactionListBean(source);
        }

        @Override
        public TransactionListBean[] newArray(int size) {
            return new TransactionListBean[size];
        }

    };

    /** 交易名称 */
    private String transactionName;

    /** 交易时间 */
    private String transactionTime;

    /** 交易金额 */
    private String transactionAmount;

    /** 交易状态 */
    private String transactionState;

    /** 方式 */
    private String way;

    private String channel;

    /**
     * Set only by the header constructor or setGroupDate; mapToBean never touches it, so rows
     * built from a map keep it null.
     */
    private String groupDate;

    private String id;  //详情id

    private String orderNo;//订单号

    public TransactionListBean(){

    }

    /**
     * The read order must match writeToParcel exactly, because Parcel strings are positional.
     * Swapping any two lines on either side silently puts values into the wrong fields.
     */
    protected TransactionListBean(Parcel source){
        this.transactionName = source.readString();
        this.transactionTime = source.readString();
        this.transactionAmount = source.readString();
        this.transactionState = source.readString();
        this.way = source.readString();
        this.channel = source.readString();
        this.groupDate = source.readString();

        this.id = source.readString();
        this.orderNo = source.readString();
    }

    /** 用于分组标志的item */
    public TransactionListBean(String groupDate){
        this.groupDate = groupDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public String getGroupDate() {
        return groupDate;
    }

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public String getTransactionState() {
        return transactionState;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getWay() {
        return way;
    }

    /**
     * Every value except "amount" is cast to String, so a non-String value throws
     * ClassCastException. "amount" must be a Double, and a missing amount throws
     * NullPointerException on unboxing. Keys absent from the map leave the matching fields null.
     */
    public void mapToBean(Map<String,Object> map){
        transactionName = (String)map.get("purpose");
        transactionTime = (String)map.get("date");
        way = (String)map.get("way");
        transactionState = (String)map.get("status");
        channel = (String)map.get("channel");
        String direction = (String)map.get("direction");
        // Only a direction equal to the income label gets "+". Any other value, including a
        // missing one, gets "-". For example, amount 12.5 gives "+12.5" or "-12.5", and 100
        // arrives as 100.0 and prints as "100.0".
        if(StringUtils.equals(direction,"收入")){
            transactionAmount = "+" + String.valueOf(((Double)map.get("amount")).doubleValue());
        }else {
            transactionAmount = "-" + String.valueOf(((Double)map.get("amount")).doubleValue());
        }

        id = (String) map.get("id");
        // The order number is read from the lowercase key "orderno".
        orderNo = (String)map.get("orderno");
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public void setTransactionState(String transactionState) {
        this.transactionState = transactionState;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setWay(String way) {
        this.way = way;
    }

    /**
     * Writes in the same order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transactionName);
        dest.writeString(this.transactionTime);
        dest.writeString(this.transactionAmount);
        dest.writeString(this.transactionState);
        dest.writeString(this.way);
        dest.writeString(this.channel);
        dest.writeString(this.groupDate);
        dest.writeString(this.id);
        dest.writeString(this.orderNo);
    }
}
