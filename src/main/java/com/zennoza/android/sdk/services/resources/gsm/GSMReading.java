/*
 * Serializable record of one cell reading: six int fields and a set of neighbour cells, built
 * either in full through the constructor or empty and then filled by chained setters.
 */
package com.zennoza.android.sdk.services.resources.gsm;

import java.io.Serializable;
import java.util.Set;

/**
 * Serialization succeeds only if the neighbour set and its elements are themselves serializable.
 */
public class GSMReading implements Serializable {

    private int cid;
    private int lac;
    private int mcc;
    private int mnc;
    private int psc;
    private int rssi;
    /**
     * Stays null unless it is passed to the constructor or to addGsmNeighbourInfo.
     */
    private Set<GSMNeighbourCell> gsmNeighbourInfo;

    public GSMReading(int cid, int lac, int mcc, int mnc, int psc, int rssi, Set<GSMNeighbourCell> gsmNeighbourInfo) {
        this.cid = cid;
        this.lac = lac;
        this.mcc = mcc;
        this.mnc = mnc;
        this.psc = psc;
        this.rssi = rssi;
        this.gsmNeighbourInfo = gsmNeighbourInfo;
    }

    /**
     * Leaves every int at 0 and the neighbour set null; GSMService starts from this and sets
     * fields as it learns them.
     */
    public GSMReading() {
    }

    public int getCid() {
        return cid;
    }


    public int getMcc() {
        return mcc;
    }


    public int getPsc() {
        return psc;
    }


    public int getLac() {
        return lac;
    }


    public int getMnc() {
        return mnc;
    }


    public int getRssi() {
        return rssi;
    }


    public Set<GSMNeighbourCell> getGsmNeighbourInfo() {
        return gsmNeighbourInfo;
    }

    /**
     * Each setter returns this so calls chain, as in new GSMReading().setMcc(310).setMnc(260).
     */
    public GSMReading setCid(int cid) {
        this.cid = cid;
        return this;
    }

    public GSMReading setLac(int lac) {
        this.lac = lac;
        return this;
    }

    public GSMReading setMcc(int mcc) {
        this.mcc = mcc;
        return this;
    }

    public GSMReading setMnc(int mnc) {
        this.mnc = mnc;
        return this;
    }

    public GSMReading setPsc(int psc) {
        this.psc = psc;
        return this;
    }

    public GSMReading setRssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    /**
     * Replaces the whole set with the given one, storing the reference as passed.
     */
    public GSMReading addGsmNeighbourInfo(Set<GSMNeighbourCell> gsmNeighbourInfo) {
        this.gsmNeighbourInfo = gsmNeighbourInfo;
        return this;
    }

    @Override
    public String toString() {
        return "GSMReading{" +
                "cid=" + cid +
                ", lac=" + lac +
                ", mcc=" + mcc +
                ", mnc=" + mnc +
                ", psc=" + psc +
                ", rssi=" + rssi +
                ", gsmNeighbourInfo=" + gsmNeighbourInfo +
                '}';
    }
}
