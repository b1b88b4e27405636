/*
 * Serializable pair of strings, a contract text and a contract URL, read and written through plain
 * accessors.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming members stops previously serialized copies from being read back.
 */
public class DepositBookLessContract implements Serializable{
    private String contractText;
    private String contractUrl;

    public String getContractText() {
    	return contractText;
    }

    public String getContractUrl() {
    	return contractUrl;
    }

    public void setContractText(String contractText) {
    	this.contractText = contractText;
    }

    public void setContractUrl(String contractUrl) {
    	this.contractUrl = contractUrl;
    }

}
