/*
 * Request body for TaskWrapperApi.getFBCount. fromId and operationNo start with defaults that a
 * caller may overwrite through the setters. simpleData wraps the id sent with the request and
 * stays null until setSimpleData is called.
 */
package com.taldanix.yjj.ntv.http.task;

public class FeecbackCountReq
{
    /**
     * fromId : ser_servicefeed
     * operationNo : getcount
     * simpleData : {"id":"mid"}
     */

    private String fromId ="ser_servicefeed";
    private String operationNo="getcount";
    private SimpleDataBean simpleData;

    public String getFromId()
    {
        return fromId;
    }

    public void setFromId(String fromId)
    {
        this.fromId = fromId;
    }

    public String getOperationNo()
    {
        return operationNo;
    }

    public void setOperationNo(String operationNo)
    {
        this.operationNo = operationNo;
    }

    public SimpleDataBean getSimpleData()
    {
        return simpleData;
    }

    public void setSimpleData(SimpleDataBean simpleData)
    {
        this.simpleData = simpleData;
    }

    public static class SimpleDataBean
    {
        /**
         * id : mid
         */

        private String id;

        /**
         * This is the only constructor, so every SimpleDataBean is given its id when it is
         * created. A null id is stored as given.
         */
        public SimpleDataBean(String id)
        {
            this.id = id;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }
    }
}
