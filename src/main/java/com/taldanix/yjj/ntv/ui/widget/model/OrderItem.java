/*
 * Value object passed between screens as a Parcelable. Only amount and changed can change after
 * construction.
 */
package com.taldanix.yjj.ntv.ui.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One service item of an order as OrderListLayout shows it: name, amount, unit price and unit.
 * id is the order entry's id; changed marks an amount edited in an editable OrderListLayout.
 */
public class OrderItem implements Parcelable {

    private String name;
    private double amount;
    private double price;
    private String unit;
    private String id;
    private boolean changed;

    public OrderItem(String name, double amount, double price, String unit, String id) {
        this.name = name;
        this.amount = amount;
        this.price = price;
        this.unit = unit;
        this.id = id;
    }

    /**
     * Reads in exactly the order writeToParcel writes (name, amount, price, unit, id, changed), so
     * a new field must be added at the same place in both.
     */
    protected OrderItem(Parcel in) {
        name = in.readString();
        amount = in.readDouble();
        price = in.readDouble();
        unit = in.readString();
        id = in.readString();
        // changed travels as one byte: 1 is written for true, and any non-zero value reads back as
        // true.
        changed = in.readByte() != 0;
    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getId() {
        return id;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(amount);
        dest.writeDouble(price);
        dest.writeString(unit);
        dest.writeString(id);
        dest.writeByte((byte) (changed ? 1 : 0));
    }
}
