/*
 * Holds up to fifty free-text input values, one String field per item, plus a class-wide list of
 * the matching parameter names. The static initializer fills that list once when the class loads.
 * getApplyParams hands that same list to every caller, so a caller can walk the names in order
 * from applyContent1 to applyContent50. Each instance keeps its own values, and every field stays
 * null until its setter runs. Almost every accessor also writes the item number and value through
 * AppLogger.info, so reading or writing an item usually leaves a log line.
 */
package jp.co.renriza.appbanking.shinkinmul.entity;

import java.util.ArrayList;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

public class MulApplyContentInfo {
	
	/** パラメータ名一覧 */
	private static ArrayList<String> sApplyParams = new ArrayList<String>();

	/** 入力項目1 */
	private String applyContent1 ;		
	/** 入力項目2 */
	private String applyContent2 ;		
	/** 入力項目3 */
	private String applyContent3 ;		
	/** 入力項目4 */
	private String applyContent4;			
	/** 入力項目5 */
	private String applyContent5 ;		
	/** 入力項目6 */
	private String applyContent6 ;		
	/** 入力項目7 */
	private String applyContent7 ;		
	/** 入力項目8 */
	private String applyContent8 ;		
	/** 入力項目9 */
	private String applyContent9 ;		
	/** 入力項目10 */
	private String applyContent10;		
	/** 入力項目11 */
	private String applyContent11;		
	/** 入力項目12 */
	private String applyContent12;		
	/** 入力項目13 */
	private String applyContent13;		
	/** 入力項目14 */
	private String applyContent14;		
	/** 入力項目15 */
	private String applyContent15;		
	/** 入力項目16 */
	private String applyContent16;		
	/** 入力項目17 */
	private String applyContent17;		
	/** 入力項目18 */
	private String applyContent18;		
	/** 入力項目19 */
	private String applyContent19;		
	/** 入力項目20 */
	private String applyContent20;		
	/** 入力項目21 */
	private String applyContent21;		
	/** 入力項目22 */
	private String applyContent22;			
	/** 入力項目23 */
	private String applyContent23;		
	/** 入力項目24 */
	private String applyContent24;		
	/** 入力項目25 */
	private String applyContent25;		
	/** 入力項目26 */
	private String applyContent26;		
	/** 入力項目27 */
	private String applyContent27;		
	/** 入力項目28 */
	private String applyContent28;		
	/** 入力項目29 */
	private String applyContent29;		
	/** 入力項目30 */
	private String applyContent30;		
	/** 入力項目31 */
	private String applyContent31;		
	/** 入力項目32 */
	private String applyContent32;		
	/** 入力項目33 */
	private String applyContent33;		
	/** 入力項目34 */
	private String applyContent34;			
	/** 入力項目35 */
	private String applyContent35;		
	/** 入力項目36 */
	private String applyContent36;		
	/** 入力項目37 */
	private String applyContent37;		
	/** 入力項目38 */
	private String applyContent38;		
	/** 入力項目39 */
	private String applyContent39;		
	/** 入力項目40 */
	private String applyContent40;		
	/** 入力項目41 */
	private String applyContent41;		
	/** 入力項目42 */
	private String applyContent42;		
	/** 入力項目43 */
	private String applyContent43;		
	/** 入力項目44 */
	private String applyContent44;		
	/** 入力項目45 */
	private String applyContent45;		
	/** 入力項目46 */
	private String applyContent46;		
	/** 入力項目47 */
	private String applyContent47;		
	/** 入力項目48 */
	private String applyContent48;		
	/** 入力項目49 */
	private String applyContent49;		
	/** 入力項目50 */
	private String applyContent50;		
	
	/**
	 * 静的ブロックです。
	 */
	static {
		// Runs once when the class loads, before any caller can reach getApplyParams, so the list
		// is already full on first use. The bound of 50 matches the fifty fields declared above.
		// Raising it without adding fields would list names that have no field or accessor behind
		// them.
		for (int i = 1; i <= 50; i++) {
			// Each name is built by appending the counter to the prefix, so i = 1 gives
			// applyContent1 at index 0 and i = 50 gives applyContent50 at index 49. The list index
			// is therefore the item number minus one. Each string equals a declared field name
			// exactly, so the prefix must stay in step with the field names.
			sApplyParams.add("applyContent" + i);
		}
	}
	
	/**
	 * パラメータ名一覧を取得します。
	 * @return パラメータ名一覧を返します。
	 */
	public static ArrayList<String> getApplyParams(){
		// Returns the shared static list itself rather than a copy. An add or remove by any caller
		// therefore changes the names every later caller sees. The list holds 50 entries only as
		// long as no caller alters it.
		return sApplyParams;
	}

	/**
	 * 入力項目1の取得
	 */
	public String getApplyContent1(){ 
		// Logs before returning, so the log shows the value as it was read. A field that was never
		// set is null, and string concatenation writes it into the message as the text null
		// without throwing.
		AppLogger.info(getClass().toString(), "getApplyContent1 入力項目1:" + applyContent1);
		return applyContent1; 
	} 

	/**
	 * 入力項目10の取得
	 */
	public String getApplyContent10(){ 
		// For an instance of this class, getClass().toString() yields the word class followed by
		// the fully qualified class name. Every log line from these accessors therefore carries
		// the same tag, whichever item is read.
		AppLogger.info(getClass().toString(), "getApplyContent10 入力項目10:" + applyContent10);
		return applyContent10; 
	} 

	/**
	 * 入力項目11の取得
	 */
	public String getApplyContent11(){ 
		// Each getter builds its message from the method name, the item label and the value. For
		// item 11 holding "abc", the text is getApplyContent11 入力項目11:abc.
		AppLogger.info(getClass().toString(), "getApplyContent11 入力項目11:" + applyContent11);
		return applyContent11; 
	} 

	/**
	 * 入力項目12の取得
	 */
	public String getApplyContent12(){ 
		// No validation or trimming happens here, so whatever setApplyContent12 stored, including
		// an empty string, comes back unchanged.
		AppLogger.info(getClass().toString(), "getApplyContent12 入力項目12:" + applyContent12);
		return applyContent12; 
	} 

	/**
	 * 入力項目13の取得
	 */
	public String getApplyContent13(){ 
		// The log call runs on every read. Code that reads items repeatedly, for example in a loop
		// over the fifty names, writes one log line per read.
		AppLogger.info(getClass().toString(), "getApplyContent13 入力項目13:" + applyContent13);
		return applyContent13; 
	} 

	/**
	 * 入力項目14の取得
	 */
	public String getApplyContent14(){ 
		// The value lives only in this instance. Another MulApplyContentInfo object keeps its own
		// item 14 and is not affected by this one.
		AppLogger.info(getClass().toString(), "getApplyContent14 入力項目14:" + applyContent14);
		return applyContent14; 
	} 

	/**
	 * 入力項目15の取得
	 */
	public String getApplyContent15(){ 
		AppLogger.info(getClass().toString(), "getApplyContent15 入力項目15:" + applyContent15);
		return applyContent15; 
	} 

	/**
	 * 入力項目16の取得
	 */
	public String getApplyContent16(){ 
		// Getters are ordered by the text form of their number (1, 10 to 19, 2, 20 to 29 and so
		// on). Item 16 therefore sits between 15 and 17, while item 2 comes only after 19.
		AppLogger.info(getClass().toString(), "getApplyContent16 入力項目16:" + applyContent16);
		return applyContent16; 
	} 

	/**
	 * 入力項目17の取得
	 */
	public String getApplyContent17(){ 
		AppLogger.info(getClass().toString(), "getApplyContent17 入力項目17:" + applyContent17);
		return applyContent17; 
	} 

	/**
	 * 入力項目18の取得
	 */
	public String getApplyContent18(){ 
		// The field is private, so this getter is the only path by which other classes read item
		// 18.
		AppLogger.info(getClass().toString(), "getApplyContent18 入力項目18:" + applyContent18);
		return applyContent18; 
	} 

	/**
	 * 入力項目19の取得
	 */
	public String getApplyContent19(){ 
		AppLogger.info(getClass().toString(), "getApplyContent19 入力項目19:" + applyContent19);
		return applyContent19; 
	} 

	/**
	 * 入力項目2の取得
	 */
	public String getApplyContent2(){ 
		// Returns the same reference that setApplyContent2 stored. String is immutable, so a
		// caller cannot change the stored value through the returned object.
		AppLogger.info(getClass().toString(), "getApplyContent2 入力項目2:" + applyContent2);
		return applyContent2; 
	} 

	/**
	 * 入力項目20の取得
	 */
	public String getApplyContent20(){ 
		// The label 入力項目20 repeats the number in the method name. When an accessor is copied for a
		// new item, both the method name and the label text need the new number, or the log line
		// names the wrong item.
		AppLogger.info(getClass().toString(), "getApplyContent20 入力項目20:" + applyContent20);
		return applyContent20; 
	} 

	/**
	 * 入力項目21の取得
	 */
	public String getApplyContent21(){ 
		AppLogger.info(getClass().toString(), "getApplyContent21 入力項目21:" + applyContent21);
		return applyContent21; 
	} 

	/**
	 * 入力項目22の取得
	 */
	public String getApplyContent22(){ 
		AppLogger.info(getClass().toString(), "getApplyContent22 入力項目22:" + applyContent22);
		return applyContent22; 
	} 

	/**
	 * 入力項目23の取得
	 */
	public String getApplyContent23(){ 
		// Only the shared naming pattern links this getter to the name list. The matching entry
		// applyContent23 sits at index 22.
		AppLogger.info(getClass().toString(), "getApplyContent23 入力項目23:" + applyContent23);
		return applyContent23; 
	} 

	/**
	 * 入力項目24の取得
	 */
	public String getApplyContent24(){ 
		AppLogger.info(getClass().toString(), "getApplyContent24 入力項目24:" + applyContent24);
		return applyContent24; 
	} 

	/**
	 * 入力項目25の取得
	 */
	public String getApplyContent25(){ 
		AppLogger.info(getClass().toString(), "getApplyContent25 入力項目25:" + applyContent25);
		return applyContent25; 
	} 

	/**
	 * 入力項目26の取得
	 */
	public String getApplyContent26(){ 
		AppLogger.info(getClass().toString(), "getApplyContent26 入力項目26:" + applyContent26);
		return applyContent26; 
	} 

	/**
	 * 入力項目27の取得
	 */
	public String getApplyContent27(){ 
		// The message string is built before AppLogger.info is entered, because Java evaluates
		// arguments before the call. The concatenation cost is paid on every read, whatever the
		// logger then does with it.
		AppLogger.info(getClass().toString(), "getApplyContent27 入力項目27:" + applyContent27);
		return applyContent27; 
	} 

	/**
	 * 入力項目28の取得
	 */
	public String getApplyContent28(){ 
		AppLogger.info(getClass().toString(), "getApplyContent28 入力項目28:" + applyContent28);
		return applyContent28; 
	} 

	/**
	 * 入力項目29の取得
	 */
	public String getApplyContent29(){ 
		AppLogger.info(getClass().toString(), "getApplyContent29 入力項目29:" + applyContent29);
		return applyContent29; 
	}
	
	/**
	 * 入力項目3の取得
	 */
	public String getApplyContent3(){ 
		// Apart from the log write, this has no side effect on the object. Calling it before or
		// after any setter leaves stored state as it was.
		AppLogger.info(getClass().toString(), "getApplyContent3 入力項目3:" + applyContent3);
		return applyContent3; 
	} 

	/**
	 * 入力項目30の取得
	 */
	public String getApplyContent30(){ 
		AppLogger.info(getClass().toString(), "getApplyContent30 入力項目30:" + applyContent30);
		return applyContent30; 
	} 

	/**
	 * 入力項目31の取得
	 */
	public String getApplyContent31(){ 
		AppLogger.info(getClass().toString(), "getApplyContent31 入力項目31:" + applyContent31);
		return applyContent31; 
	} 

	/**
	 * 入力項目32の取得
	 */
	public String getApplyContent32(){ 
		AppLogger.info(getClass().toString(), "getApplyContent32 入力項目32:" + applyContent32);
		return applyContent32; 
	} 

	/**
	 * 入力項目33の取得
	 */
	public String getApplyContent33(){ 
		AppLogger.info(getClass().toString(), "getApplyContent33 入力項目33:" + applyContent33);
		return applyContent33; 
	} 

	/**
	 * 入力項目34の取得
	 */
	public String getApplyContent34(){ 
		// Returns null, not an empty string, when item 34 was never set. Callers that need text
		// have to check for null first.
		AppLogger.info(getClass().toString(), "getApplyContent34 入力項目34:" + applyContent34);
		return applyContent34; 
	} 

	/**
	 * 入力項目35の取得
	 */
	public String getApplyContent35(){ 
		AppLogger.info(getClass().toString(), "getApplyContent35 入力項目35:" + applyContent35);
		return applyContent35; 
	} 

	/**
	 * 入力項目36の取得
	 */
	public String getApplyContent36(){ 
		AppLogger.info(getClass().toString(), "getApplyContent36 入力項目36:" + applyContent36);
		return applyContent36; 
	} 

	/**
	 * 入力項目37の取得
	 */
	public String getApplyContent37(){ 
		// An empty stored value logs as the label with nothing after the colon, for example
		// getApplyContent37 入力項目37:.
		AppLogger.info(getClass().toString(), "getApplyContent37 入力項目37:" + applyContent37);
		return applyContent37; 
	} 

	/**
	 * 入力項目38の取得
	 */
	public String getApplyContent38(){ 
		AppLogger.info(getClass().toString(), "getApplyContent38 入力項目38:" + applyContent38);
		return applyContent38; 
	} 

	/**
	 * 入力項目39の取得
	 */
	public String getApplyContent39(){ 
		AppLogger.info(getClass().toString(), "getApplyContent39 入力項目39:" + applyContent39);
		return applyContent39; 
	} 
	/**
	 * 入力項目4の取得
	 */
	public String getApplyContent4(){ 
		// The fields carry no volatile modifier or lock. Reads and writes of one instance from
		// different threads need outside coordination to see each other's values.
		AppLogger.info(getClass().toString(), "getApplyContent4 入力項目4:" + applyContent4);
		return applyContent4; 
	} 

	/**
	 * 入力項目40の取得
	 */
	public String getApplyContent40(){ 
		AppLogger.info(getClass().toString(), "getApplyContent40 入力項目40:" + applyContent40);
		return applyContent40; 
	} 

	/**
	 * 入力項目41の取得
	 */
	public String getApplyContent41(){ 
		AppLogger.info(getClass().toString(), "getApplyContent41 入力項目41:" + applyContent41);
		return applyContent41; 
	} 

	/**
	 * 入力項目42の取得
	 */
	public String getApplyContent42(){ 
		AppLogger.info(getClass().toString(), "getApplyContent42 入力項目42:" + applyContent42);
		return applyContent42; 
	} 

	/**
	 * 入力項目43の取得
	 */
	public String getApplyContent43(){ 
		AppLogger.info(getClass().toString(), "getApplyContent43 入力項目43:" + applyContent43);
		return applyContent43; 
	} 

	/**
	 * 入力項目44の取得
	 */
	public String getApplyContent44(){ 
		// This getter returns the field directly with no AppLogger call, so reading item 44 writes
		// nothing to the log.
		return applyContent44; 
	} 

	/**
	 * 入力項目45の取得
	 */
	public String getApplyContent45(){ 
		AppLogger.info(getClass().toString(), "getApplyContent45 入力項目45:" + applyContent45);
		return applyContent45; 
	} 

	/**
	 * 入力項目46の取得
	 */
	public String getApplyContent46(){ 
		AppLogger.info(getClass().toString(), "getApplyContent46 入力項目46:" + applyContent46);
		return applyContent46; 
	} 

	/**
	 * 入力項目47の取得
	 */
	public String getApplyContent47(){ 
		// The whole value goes into the message with no length limit, so a long input yields an
		// equally long log line.
		AppLogger.info(getClass().toString(), "getApplyContent47 入力項目47:" + applyContent47);
		return applyContent47; 
	} 

	/**
	 * 入力項目48の取得
	 */
	public String getApplyContent48(){ 
		AppLogger.info(getClass().toString(), "getApplyContent48 入力項目48:" + applyContent48);
		return applyContent48; 
	} 

	/**
	 * 入力項目49の取得
	 */
	public String getApplyContent49(){ 
		AppLogger.info(getClass().toString(), "getApplyContent49 入力項目49:" + applyContent49);
		return applyContent49; 
	} 
	/**
	 * 入力項目5の取得
	 */
	public String getApplyContent5(){ 
		AppLogger.info(getClass().toString(), "getApplyContent5 入力項目5:" + applyContent5);
		return applyContent5; 
	} 

	/**
	 * 入力項目50の取得
	 */
	public String getApplyContent50(){
		// Item 50 is the last field. The name list ends with applyContent50 at index 49, and there
		// is no item 51 to read.
		AppLogger.info(getClass().toString(), "getApplyContent50 入力項目50:" + applyContent50);
		return applyContent50; 
	} 

	/**
	 * 入力項目6の取得
	 */
	public String getApplyContent6(){ 
		AppLogger.info(getClass().toString(), "getApplyContent6 入力項目6:" + applyContent6);
		return applyContent6; 
	} 

	/**
	 * 入力項目7の取得
	 */
	public String getApplyContent7(){ 
		AppLogger.info(getClass().toString(), "getApplyContent7 入力項目7:" + applyContent7);
		return applyContent7; 
	} 

	/**
	 * 入力項目8の取得
	 */
	public String getApplyContent8(){ 
		AppLogger.info(getClass().toString(), "getApplyContent8 入力項目8:" + applyContent8);
		return applyContent8; 
	} 

	/**
	 * 入力項目9の取得
	 */
	public String getApplyContent9(){ 
		AppLogger.info(getClass().toString(), "getApplyContent9 入力項目9:" + applyContent9);
		// This is the last getter in source order, because 9 sorts after 50 as text. The setters
		// below follow the same ordering.
		return applyContent9; 
	} 

	/**
	 * 入力項目1の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent1(String setApplyContent){ 
		// Stores the argument as is, including null or an empty string, and replaces any earlier
		// value. Nothing checks length or format.
		applyContent1 = setApplyContent; 
		// The log call comes after the assignment and prints the argument, which by then equals
		// the stored field, so the line reflects the new value. A null argument appears as the
		// text null.
		AppLogger.info(getClass().toString(), "setApplyContent1 入力項目1:" + setApplyContent);
	} 

	/**
	 * 入力項目10の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent10(String setApplyContent){ 
		// Setting the same value twice simply overwrites the field and logs twice. No change
		// detection is done.
		applyContent10 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent10 入力項目10:" + setApplyContent);
	} 

	/**
	 * 入力項目11の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent11(String setApplyContent){ 
		applyContent11 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent11 入力項目11:" + setApplyContent);
	} 

	/**
	 * 入力項目12の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent12(String setApplyContent){ 
		applyContent12 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent12 入力項目12:" + setApplyContent);
	} 

	/**
	 * 入力項目13の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent13(String setApplyContent){ 
		// Because the assignment comes before the log call, item 13 is already updated even if
		// AppLogger.info were to throw.
		applyContent13 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent13 入力項目13:" + setApplyContent);
	} 

	/**
	 * 入力項目14の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent14(String setApplyContent){ 
		applyContent14 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent14 入力項目14:" + setApplyContent);
	} 

	/**
	 * 入力項目15の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent15(String setApplyContent){ 
		applyContent15 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent15 入力項目15:" + setApplyContent);
	} 

	/**
	 * 入力項目16の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent16(String setApplyContent){ 
		applyContent16 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent16 入力項目16:" + setApplyContent);
	} 

	/**
	 * 入力項目17の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent17(String setApplyContent){ 
		applyContent17 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent17 入力項目17:" + setApplyContent);
	} 

	/**
	 * 入力項目18の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent18(String setApplyContent){ 
		applyContent18 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent18 入力項目18:" + setApplyContent);
	} 

	/**
	 * 入力項目19の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent19(String setApplyContent){ 
		applyContent19 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent19 入力項目19:" + setApplyContent);
	} 

	/**
	 * 入力項目2の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent2(String setApplyContent){ 
		// There is no separate reset method. To clear an item, pass null to its setter, and its
		// getter then returns null.
		applyContent2 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent2 入力項目2:" + setApplyContent);
	} 

	/**
	 * 入力項目20の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent20(String setApplyContent){ 
		applyContent20 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent20 入力項目20:" + setApplyContent);
	} 

	/**
	 * 入力項目21の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent21(String setApplyContent){ 
		applyContent21 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent21 入力項目21:" + setApplyContent);
	} 

	/**
	 * 入力項目22の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent22(String setApplyContent){ 
		applyContent22 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent22 入力項目22:" + setApplyContent);
	} 

	/**
	 * 入力項目23の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent23(String setApplyContent){ 
		applyContent23 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent23 入力項目23:" + setApplyContent);
	} 

	/**
	 * 入力項目24の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent24(String setApplyContent){ 
		applyContent24 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent24 入力項目24:" + setApplyContent);
	} 

	/**
	 * 入力項目25の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent25(String setApplyContent){ 
		// Setters are independent per item. Setting item 25 leaves items 1 to 24 and 26 to 50
		// untouched.
		applyContent25 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent25 入力項目25:" + setApplyContent);
	} 

	/**
	 * 入力項目26の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent26(String setApplyContent){ 
		applyContent26 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent26 入力項目26:" + setApplyContent);
	} 

	/**
	 * 入力項目27の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent27(String setApplyContent){ 
		applyContent27 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent27 入力項目27:" + setApplyContent);
	} 

	/**
	 * 入力項目28の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent28(String setApplyContent){ 
		applyContent28 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent28 入力項目28:" + setApplyContent);
	} 

	/**
	 * 入力項目29の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent29(String setApplyContent){ 
		applyContent29 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent29 入力項目29:" + setApplyContent);
	} 

	
	/**
	 * 入力項目3の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent3(String setApplyContent){ 
		applyContent3 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent3 入力項目3:" + setApplyContent);
	} 


	/**
	 * 入力項目30の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent30(String setApplyContent){ 
		applyContent30 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent30 入力項目30:" + setApplyContent);
	} 

	/**
	 * 入力項目31の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent31(String setApplyContent){ 
		applyContent31 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent31 入力項目31:" + setApplyContent);
	} 

	/**
	 * 入力項目32の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent32(String setApplyContent){ 
		// The value is kept by reference, with no conversion, so the getter returns exactly the
		// string object passed here.
		applyContent32 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent32 入力項目32:" + setApplyContent);
	} 

	/**
	 * 入力項目33の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent33(String setApplyContent){ 
		applyContent33 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent33 入力項目33:" + setApplyContent);
	} 

	/**
	 * 入力項目34の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent34(String setApplyContent){ 
		applyContent34 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent34 入力項目34:" + setApplyContent);
	} 

	/**
	 * 入力項目35の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent35(String setApplyContent){ 
		applyContent35 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent35 入力項目35:" + setApplyContent);
	} 

	/**
	 * 入力項目36の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent36(String setApplyContent){ 
		applyContent36 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent36 入力項目36:" + setApplyContent);
	} 

	/**
	 * 入力項目37の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent37(String setApplyContent){ 
		applyContent37 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent37 入力項目37:" + setApplyContent);
	} 

	/**
	 * 入力項目38の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent38(String setApplyContent){ 
		applyContent38 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent38 入力項目38:" + setApplyContent);
	} 

	/**
	 * 入力項目39の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent39(String setApplyContent){ 
		applyContent39 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent39 入力項目39:" + setApplyContent);
	} 

	/**
	 * 入力項目4の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent4(String setApplyContent){ 
		applyContent4 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent4 入力項目4:" + setApplyContent);
	} 

	/**
	 * 入力項目40の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent40(String setApplyContent){ 
		applyContent40 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent40 入力項目40:" + setApplyContent);
	} 

	/**
	 * 入力項目41の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent41(String setApplyContent){ 
		applyContent41 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent41 入力項目41:" + setApplyContent);
	} 

	/**
	 * 入力項目42の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent42(String setApplyContent){ 
		applyContent42 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent42 入力項目42:" + setApplyContent);
	} 

	/**
	 * 入力項目43の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent43(String setApplyContent){ 
		applyContent43 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent43 入力項目43:" + setApplyContent);
	} 

	/**
	 * 入力項目44の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent44(String setApplyContent){ 
		// This setter does log, although getApplyContent44 does not. The log therefore shows when
		// item 44 changed but not when it was read.
		applyContent44 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent44 入力項目44:" + setApplyContent);
	} 

	/**
	 * 入力項目45の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent45(String setApplyContent){ 
		applyContent45 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent45 入力項目45:" + setApplyContent);
	} 

	/**
	 * 入力項目46の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent46(String setApplyContent){ 
		applyContent46 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent46 入力項目46:" + setApplyContent);
	} 

	/**
	 * 入力項目47の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent47(String setApplyContent){ 
		applyContent47 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent47 入力項目47:" + setApplyContent);
	} 

	/**
	 * 入力項目48の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent48(String setApplyContent){ 
		applyContent48 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent48 入力項目48:" + setApplyContent);
	} 

	/**
	 * 入力項目49の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent49(String setApplyContent){ 
		applyContent49 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent49 入力項目49:" + setApplyContent);
	} 

	/**
	 * 入力項目5の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent5(String setApplyContent){ 
		applyContent5 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent5 入力項目5:" + setApplyContent);
	} 
	
	/**
	 * 入力項目50の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent50(String setApplyContent){ 
		// Writing item 50 does not touch the name list, which is static and fixed at class load.
		// Setters only change this instance's field.
		applyContent50 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent50 入力項目50:" + setApplyContent);
	} 


	/**
	 * 入力項目6の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent6(String setApplyContent){ 
		applyContent6 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent6 入力項目6:" + setApplyContent);
	} 

	/**
	 * 入力項目7の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent7(String setApplyContent){ 
		applyContent7 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent7 入力項目7:" + setApplyContent);
	} 

	/**
	 * 入力項目8の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent8(String setApplyContent){ 
		applyContent8 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent8 入力項目8:" + setApplyContent);
	} 

	/**
	 * 入力項目9の設定
	 *@param setApplyContent 入力項目
	 */
	public void setApplyContent9(String setApplyContent){ 
		// This is the last setter in the class. Like all the others it returns void, so calls
		// cannot be chained, and each item must be set in its own statement.
		applyContent9 = setApplyContent; 
		AppLogger.info(getClass().toString(), "setApplyContent9 入力項目9:" + setApplyContent);
	} 

}
