package com.taldanix.yjj.ntv.http.task;

/**
 * Count holder for total, yes and no, as TaskWrapperApi.getFBCount returns it.
 */
public class FeecbackCount
{
    public int getNo()
    {
        return no;
    }

    public void setNo(int no)
    {
        this.no = no;
    }

    public int getTotal()
    {
        return total;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public int getYes()
    {
        return yes;
    }

    public void setYes(int yes)
    {
        this.yes = yes;
    }

    private int total;
    private int yes;
    private int no;
}
