/*
 * Mutable holder of five string values plus a nested account record, each with a plain getter and
 * setter and no checks.
 */
package com.mitenex.qxdlife.model;

public class CommissionData {

    private String ktxje;
    private String txTimeBetween;
    private String djs;
    private String ytx;
    private String ysq;

    /**
     * Null until it is set or mapped. getTxAccount returns it as is, so callers must check for
     * null before reading realName or account.
     */
    private TxAccount txAccount;

    public String getKtxje() {
        return ktxje;
    }

    public void setKtxje(String ktxje) {
        this.ktxje = ktxje;
    }

    public String getTxTimeBetween() {
        return txTimeBetween;
    }

    public void setTxTimeBetween(String txTimeBetween) {
        this.txTimeBetween = txTimeBetween;
    }

    public String getDjs() {
        return djs;
    }

    public void setDjs(String djs) {
        this.djs = djs;
    }

    public String getYtx() {
        return ytx;
    }

    public void setYtx(String ytx) {
        this.ytx = ytx;
    }

    public String getYsq() {
        return ysq;
    }

    public void setYsq(String ysq) {
        this.ysq = ysq;
    }

    public TxAccount getTxAccount() {
        return txAccount;
    }

    public void setTxAccount(TxAccount txAccount) {
        this.txAccount = txAccount;
    }

    /**
     * Inner (non-static) class, so creating it with new needs an enclosing instance, for example
     * data.new TxAccount(); it holds two strings with plain accessors.
     */
    public class TxAccount{
        private String realName;
        private String account;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

}
