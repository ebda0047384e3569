/*
 * Holds six money amounts, a received and an unreceived figure for each of three periods named
 * last, current and next, with only plain getters and setters.
 */
package com.quarerio.laomoney.android.model;

public class ReturnedMoneyInfo {

    /**
     * All six are primitive doubles, so an unset amount reads 0.0 and cannot be told apart from a
     * real zero. Binary doubles also hold many decimals only approximately: 0.1 + 0.2 gives
     * 0.30000000000000004, so display code has to round, for example to two places.
     */
    private double current_receiveMoney;
    private double current_unReceiveMoney;
    private double last_receiveMoney;
    private double last_unReceiveMoney;
    private double next_receiveMoney;
    private double next_unReceiveMoney;

    public double getCurrent_receiveMoney() {
        return current_receiveMoney;
    }

    public double getCurrent_unReceiveMoney() {
        return current_unReceiveMoney;
    }

    public double getLast_receiveMoney() {
        return last_receiveMoney;
    }

    public double getLast_unReceiveMoney() {
        return last_unReceiveMoney;
    }

    public double getNext_receiveMoney() {
        return next_receiveMoney;
    }

    public double getNext_unReceiveMoney() {
        return next_unReceiveMoney;
    }

    public void setCurrent_receiveMoney(double current_receiveMoney) {
        this.current_receiveMoney = current_receiveMoney;
    }

    public void setCurrent_unReceiveMoney(double current_unReceiveMoney) {
        this.current_unReceiveMoney = current_unReceiveMoney;
    }

    public void setLast_receiveMoney(double last_receiveMoney) {
        this.last_receiveMoney = last_receiveMoney;
    }

    public void setLast_unReceiveMoney(double last_unReceiveMoney) {
        this.last_unReceiveMoney = last_unReceiveMoney;
    }

    public void setNext_receiveMoney(double next_receiveMoney) {
        this.next_receiveMoney = next_receiveMoney;
    }

    public void setNext_unReceiveMoney(double next_unReceiveMoney) {
        this.next_unReceiveMoney = next_unReceiveMoney;
    }
}
