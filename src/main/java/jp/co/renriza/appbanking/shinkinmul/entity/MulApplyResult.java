/*
 * Holds two String results, applyNumber and mailResult, which stay null until their setters run.
 * Every getter and setter writes the value through AppLogger.info.
 */
package jp.co.renriza.appbanking.shinkinmul.entity;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

public class MulApplyResult {
	
	/** 申込番号 */
	private String applyNumber ;			
	
	/** 取引通知送達結果 */
	private String mailResult ;		


	/**
	 * 申込番号の取得
	 */
	public String getApplyNumber(){
		AppLogger.info(getClass().toString(), "getApplyNumber 申込番号:" + applyNumber);
		return applyNumber; 
	} 

	/**
	 * 取引通知送達結果の取得
	 */
	public String getMailResult(){ 
		AppLogger.info(getClass().toString(), "getMailResult 取引通知送達結果:" + mailResult);
		return mailResult;	 
	} 

	/**
	 * 申込番号の設定
	 * @param number 申込番号
	 */
	public void setApplyNumber(String number){
		// Logs before assigning, so the message shows the incoming value.
		AppLogger.info(getClass().toString(), "setApplyNumber 申込番号:" + number);
		applyNumber = number; 
	} 

	/**
	 * 取引通知送達結果の設定
	 * @param result 取引通知送達結果
	 */
	public void setMailResult(String result){ 
		AppLogger.info(getClass().toString(), "setMailResult 取引通知送達結果:" + result);
		mailResult = result; 
	} 

}
