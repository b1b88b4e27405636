/*
 * Holds up to one hundred application values as String fields applyContent1 through
 * applyContent100, each with its own getter and setter. A static list, built once when the class
 * is initialized, holds the same hundred names in numeric order, so a caller can loop over the
 * names instead of calling each accessor by hand. Instances have no other state. All instances
 * share only that static name list, and each instance keeps its own hundred values. Every field
 * starts as the empty string, so an unset slot reads back as "" rather than null.
 */
package jp.co.renriza.appbanking.shinkinodd.entity;

import java.util.ArrayList;

/**
 * ODD申込コンテンツ
 */
public class ODDApplyContents {
	// 申込パラメーター名（applyContent1～applyContent100）
	private static ArrayList<String> sApplyParams = new ArrayList<String>();
	static {
		// The loop runs i from 1 to 100 inclusive, so the list ends with exactly 100 entries:
		// index 0 holds "applyContent1" and index 99 holds "applyContent100", and in general slot
		// n sits at index n minus one. Changing the bound here without adding or removing matching
		// fields and accessors would produce names that match nothing in the class, or leave slots
		// with no name.
		for(int i=1; i<=100; i++) {
			// Concatenation writes the int in plain decimal with no padding, so i = 7 gives
			// "applyContent7", not "applyContent007". That is what keeps each list entry spelled
			// exactly like the instance field of the same slot and like the property part of its
			// getter and setter names.
			sApplyParams.add("applyContent"+i);
		}
	}

	/**
	 * Returns the static list object itself, not a copy, so every caller gets the same ArrayList,
	 * and an add, remove or set made through it is seen by all later callers. The list is already
	 * filled when this runs, because the static initializer finishes during class initialization,
	 * before any static method can be called.
	 */
	public static ArrayList<String> getApplyParams() {
		return sApplyParams;
	}

	/**
	 * Each slot defaults to "" so a freshly built instance reads back empty strings from all
	 * hundred getters. Only an explicit setter call with null makes a getter return null, because
	 * nothing here replaces a null with "".
	 */
	private String applyContent1 = "";
	private String applyContent2 = "";
	private String applyContent3 = "";
	private String applyContent4 = "";
	private String applyContent5 = "";
	private String applyContent6 = "";
	private String applyContent7 = "";
	private String applyContent8 = "";
	private String applyContent9 = "";
	private String applyContent10 = "";
	private String applyContent11 = "";
	private String applyContent12 = "";
	private String applyContent13 = "";
	private String applyContent14 = "";
	private String applyContent15 = "";
	private String applyContent16 = "";
	private String applyContent17 = "";
	private String applyContent18 = "";
	private String applyContent19 = "";
	private String applyContent20 = "";
	private String applyContent21 = "";
	private String applyContent22 = "";
	private String applyContent23 = "";
	private String applyContent24 = "";
	private String applyContent25 = "";
	private String applyContent26 = "";
	private String applyContent27 = "";
	private String applyContent28 = "";
	private String applyContent29 = "";
	private String applyContent30 = "";
	private String applyContent31 = "";
	private String applyContent32 = "";
	private String applyContent33 = "";
	private String applyContent34 = "";
	private String applyContent35 = "";
	private String applyContent36 = "";
	private String applyContent37 = "";
	private String applyContent38 = "";
	private String applyContent39 = "";
	private String applyContent40 = "";
	private String applyContent41 = "";
	private String applyContent42 = "";
	private String applyContent43 = "";
	private String applyContent44 = "";
	private String applyContent45 = "";
	private String applyContent46 = "";
	private String applyContent47 = "";
	private String applyContent48 = "";
	private String applyContent49 = "";
	/**
	 * Fields are declared in numeric order, the same order as the names in the static list. This
	 * slot, applyContent50, matches list index 49.
	 */
	private String applyContent50 = "";
	private String applyContent51 = "";
	private String applyContent52 = "";
	private String applyContent53 = "";
	private String applyContent54 = "";
	private String applyContent55 = "";
	private String applyContent56 = "";
	private String applyContent57 = "";
	private String applyContent58 = "";
	private String applyContent59 = "";
	private String applyContent60 = "";
	private String applyContent61 = "";
	private String applyContent62 = "";
	private String applyContent63 = "";
	private String applyContent64 = "";
	private String applyContent65 = "";
	private String applyContent66 = "";
	private String applyContent67 = "";
	private String applyContent68 = "";
	private String applyContent69 = "";
	private String applyContent70 = "";
	private String applyContent71 = "";
	private String applyContent72 = "";
	private String applyContent73 = "";
	private String applyContent74 = "";
	private String applyContent75 = "";
	private String applyContent76 = "";
	private String applyContent77 = "";
	private String applyContent78 = "";
	private String applyContent79 = "";
	private String applyContent80 = "";
	private String applyContent81 = "";
	private String applyContent82 = "";
	private String applyContent83 = "";
	private String applyContent84 = "";
	private String applyContent85 = "";
	private String applyContent86 = "";
	private String applyContent87 = "";
	private String applyContent88 = "";
	private String applyContent89 = "";
	private String applyContent90 = "";
	private String applyContent91 = "";
	private String applyContent92 = "";
	private String applyContent93 = "";
	private String applyContent94 = "";
	private String applyContent95 = "";
	private String applyContent96 = "";
	private String applyContent97 = "";
	private String applyContent98 = "";
	private String applyContent99 = "";
	/**
	 * applyContent100 is the last slot and pairs with index 99 of the static name list, the final
	 * entry the initializer adds. No slot 101 exists as a field, an accessor or a list name.
	 */
	private String applyContent100 = "";

	/**
	 * Getters return the stored reference as it is, with no trimming, defaulting or null check. A
	 * String given to a setter therefore reads back as the same object, and an unset slot reads
	 * back as the "" from its field initializer.
	 */
	public String getApplyContent1() {
		return applyContent1;
	}
	/**
	 * Accessors are sorted by name as text, not by number, so getApplyContent10 and
	 * getApplyContent100 come right after getApplyContent1 and before getApplyContent11. To find
	 * slot n, search by name rather than by position.
	 */
	public String getApplyContent10() {
		return applyContent10;
	}
	/**
	 * Slot 100's getter sits between 10 and 11 in this text order, even though its field and its
	 * list entry come last in numeric order.
	 */
	public String getApplyContent100() {
		return applyContent100;
	}
	public String getApplyContent11() {
		return applyContent11;
	}
	public String getApplyContent12() {
		return applyContent12;
	}
	public String getApplyContent13() {
		return applyContent13;
	}
	public String getApplyContent14() {
		return applyContent14;
	}
	public String getApplyContent15() {
		return applyContent15;
	}
	public String getApplyContent16() {
		return applyContent16;
	}
	public String getApplyContent17() {
		return applyContent17;
	}
	public String getApplyContent18() {
		return applyContent18;
	}
	public String getApplyContent19() {
		return applyContent19;
	}
	/**
	 * getApplyContent2 follows getApplyContent19 because "2" sorts after "19" as text. The same
	 * pattern places 3 after 29, 4 after 39 and so on, up to 9 after 89.
	 */
	public String getApplyContent2() {
		return applyContent2;
	}
	public String getApplyContent20() {
		return applyContent20;
	}
	public String getApplyContent21() {
		return applyContent21;
	}
	public String getApplyContent22() {
		return applyContent22;
	}
	public String getApplyContent23() {
		return applyContent23;
	}
	public String getApplyContent24() {
		return applyContent24;
	}
	public String getApplyContent25() {
		return applyContent25;
	}
	public String getApplyContent26() {
		return applyContent26;
	}
	public String getApplyContent27() {
		return applyContent27;
	}
	public String getApplyContent28() {
		return applyContent28;
	}
	public String getApplyContent29() {
		return applyContent29;
	}
	public String getApplyContent3() {
		return applyContent3;
	}
	public String getApplyContent30() {
		return applyContent30;
	}
	public String getApplyContent31() {
		return applyContent31;
	}
	public String getApplyContent32() {
		return applyContent32;
	}
	public String getApplyContent33() {
		return applyContent33;
	}
	public String getApplyContent34() {
		return applyContent34;
	}
	public String getApplyContent35() {
		return applyContent35;
	}
	public String getApplyContent36() {
		return applyContent36;
	}
	public String getApplyContent37() {
		return applyContent37;
	}
	public String getApplyContent38() {
		return applyContent38;
	}
	public String getApplyContent39() {
		return applyContent39;
	}
	public String getApplyContent4() {
		return applyContent4;
	}
	public String getApplyContent40() {
		return applyContent40;
	}
	public String getApplyContent41() {
		return applyContent41;
	}
	public String getApplyContent42() {
		return applyContent42;
	}
	public String getApplyContent43() {
		return applyContent43;
	}
	public String getApplyContent44() {
		return applyContent44;
	}
	public String getApplyContent45() {
		return applyContent45;
	}
	public String getApplyContent46() {
		return applyContent46;
	}
	public String getApplyContent47() {
		return applyContent47;
	}
	public String getApplyContent48() {
		return applyContent48;
	}
	public String getApplyContent49() {
		return applyContent49;
	}
	public String getApplyContent5() {
		return applyContent5;
	}
	/**
	 * Reads the slot whose name is at index 49 of the list from getApplyParams. For slot n the
	 * name, field and getter suffix all carry the same number n.
	 */
	public String getApplyContent50() {
		return applyContent50;
	}
	public String getApplyContent51() {
		return applyContent51;
	}
	public String getApplyContent52() {
		return applyContent52;
	}
	public String getApplyContent53() {
		return applyContent53;
	}
	public String getApplyContent54() {
		return applyContent54;
	}
	public String getApplyContent55() {
		return applyContent55;
	}
	public String getApplyContent56() {
		return applyContent56;
	}
	public String getApplyContent57() {
		return applyContent57;
	}
	public String getApplyContent58() {
		return applyContent58;
	}
	public String getApplyContent59() {
		return applyContent59;
	}
	public String getApplyContent6() {
		return applyContent6;
	}
	public String getApplyContent60() {
		return applyContent60;
	}
	public String getApplyContent61() {
		return applyContent61;
	}
	public String getApplyContent62() {
		return applyContent62;
	}
	public String getApplyContent63() {
		return applyContent63;
	}
	public String getApplyContent64() {
		return applyContent64;
	}
	public String getApplyContent65() {
		return applyContent65;
	}
	public String getApplyContent66() {
		return applyContent66;
	}
	public String getApplyContent67() {
		return applyContent67;
	}
	public String getApplyContent68() {
		return applyContent68;
	}
	public String getApplyContent69() {
		return applyContent69;
	}
	public String getApplyContent7() {
		return applyContent7;
	}
	public String getApplyContent70() {
		return applyContent70;
	}
	public String getApplyContent71() {
		return applyContent71;
	}
	public String getApplyContent72() {
		return applyContent72;
	}
	public String getApplyContent73() {
		return applyContent73;
	}
	public String getApplyContent74() {
		return applyContent74;
	}
	public String getApplyContent75() {
		return applyContent75;
	}
	public String getApplyContent76() {
		return applyContent76;
	}
	public String getApplyContent77() {
		return applyContent77;
	}
	public String getApplyContent78() {
		return applyContent78;
	}
	public String getApplyContent79() {
		return applyContent79;
	}
	public String getApplyContent8() {
		return applyContent8;
	}
	public String getApplyContent80() {
		return applyContent80;
	}
	public String getApplyContent81() {
		return applyContent81;
	}
	public String getApplyContent82() {
		return applyContent82;
	}
	public String getApplyContent83() {
		return applyContent83;
	}
	public String getApplyContent84() {
		return applyContent84;
	}
	public String getApplyContent85() {
		return applyContent85;
	}
	public String getApplyContent86() {
		return applyContent86;
	}
	public String getApplyContent87() {
		return applyContent87;
	}
	public String getApplyContent88() {
		return applyContent88;
	}
	public String getApplyContent89() {
		return applyContent89;
	}
	/**
	 * getApplyContent9 comes after the 80s and before the 90s in text order. The getters end with
	 * getApplyContent99, not getApplyContent100, for the same reason.
	 */
	public String getApplyContent9() {
		return applyContent9;
	}
	public String getApplyContent90() {
		return applyContent90;
	}
	public String getApplyContent91() {
		return applyContent91;
	}
	public String getApplyContent92() {
		return applyContent92;
	}
	public String getApplyContent93() {
		return applyContent93;
	}
	public String getApplyContent94() {
		return applyContent94;
	}
	public String getApplyContent95() {
		return applyContent95;
	}
	public String getApplyContent96() {
		return applyContent96;
	}
	public String getApplyContent97() {
		return applyContent97;
	}
	public String getApplyContent98() {
		return applyContent98;
	}
	/**
	 * This is the last getter in the block. A new slot would need its own field, getter, setter
	 * and a larger loop bound in the static initializer, all kept in step so the list names still
	 * match the fields.
	 */
	public String getApplyContent99() {
		return applyContent99;
	}
	/**
	 * Setters store the argument as given, with no copy, trim, length check or null check. Passing
	 * null replaces the default empty string, and the matching getter then returns null.
	 */
	public void setApplyContent1(String applyContent1) {
		this.applyContent1 = applyContent1;
	}
	/**
	 * Each call overwrites whatever the slot held before, so calling the same setter twice keeps
	 * only the later value. Setters return void and cannot be chained.
	 */
	public void setApplyContent10(String applyContent10) {
		this.applyContent10 = applyContent10;
	}
	/**
	 * Setting slot 100 updates the field named by the last entry of the shared list. Values set
	 * here belong to this instance only, because the fields are not static.
	 */
	public void setApplyContent100(String applyContent100) {
		this.applyContent100 = applyContent100;
	}
	public void setApplyContent11(String applyContent11) {
		this.applyContent11 = applyContent11;
	}
	public void setApplyContent12(String applyContent12) {
		this.applyContent12 = applyContent12;
	}
	public void setApplyContent13(String applyContent13) {
		this.applyContent13 = applyContent13;
	}
	public void setApplyContent14(String applyContent14) {
		this.applyContent14 = applyContent14;
	}
	public void setApplyContent15(String applyContent15) {
		this.applyContent15 = applyContent15;
	}
	public void setApplyContent16(String applyContent16) {
		this.applyContent16 = applyContent16;
	}
	public void setApplyContent17(String applyContent17) {
		this.applyContent17 = applyContent17;
	}
	public void setApplyContent18(String applyContent18) {
		this.applyContent18 = applyContent18;
	}
	public void setApplyContent19(String applyContent19) {
		this.applyContent19 = applyContent19;
	}
	/**
	 * Setters follow the same text order as the getters, so setApplyContent2 comes after
	 * setApplyContent19.
	 */
	public void setApplyContent2(String applyContent2) {
		this.applyContent2 = applyContent2;
	}
	public void setApplyContent20(String applyContent20) {
		this.applyContent20 = applyContent20;
	}
	public void setApplyContent21(String applyContent21) {
		this.applyContent21 = applyContent21;
	}
	public void setApplyContent22(String applyContent22) {
		this.applyContent22 = applyContent22;
	}
	public void setApplyContent23(String applyContent23) {
		this.applyContent23 = applyContent23;
	}
	public void setApplyContent24(String applyContent24) {
		this.applyContent24 = applyContent24;
	}
	public void setApplyContent25(String applyContent25) {
		this.applyContent25 = applyContent25;
	}
	public void setApplyContent26(String applyContent26) {
		this.applyContent26 = applyContent26;
	}
	public void setApplyContent27(String applyContent27) {
		this.applyContent27 = applyContent27;
	}
	public void setApplyContent28(String applyContent28) {
		this.applyContent28 = applyContent28;
	}
	public void setApplyContent29(String applyContent29) {
		this.applyContent29 = applyContent29;
	}
	public void setApplyContent3(String applyContent3) {
		this.applyContent3 = applyContent3;
	}
	public void setApplyContent30(String applyContent30) {
		this.applyContent30 = applyContent30;
	}
	public void setApplyContent31(String applyContent31) {
		this.applyContent31 = applyContent31;
	}
	public void setApplyContent32(String applyContent32) {
		this.applyContent32 = applyContent32;
	}
	public void setApplyContent33(String applyContent33) {
		this.applyContent33 = applyContent33;
	}
	public void setApplyContent34(String applyContent34) {
		this.applyContent34 = applyContent34;
	}
	public void setApplyContent35(String applyContent35) {
		this.applyContent35 = applyContent35;
	}
	public void setApplyContent36(String applyContent36) {
		this.applyContent36 = applyContent36;
	}
	public void setApplyContent37(String applyContent37) {
		this.applyContent37 = applyContent37;
	}
	public void setApplyContent38(String applyContent38) {
		this.applyContent38 = applyContent38;
	}
	public void setApplyContent39(String applyContent39) {
		this.applyContent39 = applyContent39;
	}
	public void setApplyContent4(String applyContent4) {
		this.applyContent4 = applyContent4;
	}
	public void setApplyContent40(String applyContent40) {
		this.applyContent40 = applyContent40;
	}
	public void setApplyContent41(String applyContent41) {
		this.applyContent41 = applyContent41;
	}
	public void setApplyContent42(String applyContent42) {
		this.applyContent42 = applyContent42;
	}
	public void setApplyContent43(String applyContent43) {
		this.applyContent43 = applyContent43;
	}
	public void setApplyContent44(String applyContent44) {
		this.applyContent44 = applyContent44;
	}
	public void setApplyContent45(String applyContent45) {
		this.applyContent45 = applyContent45;
	}
	public void setApplyContent46(String applyContent46) {
		this.applyContent46 = applyContent46;
	}
	public void setApplyContent47(String applyContent47) {
		this.applyContent47 = applyContent47;
	}
	public void setApplyContent48(String applyContent48) {
		this.applyContent48 = applyContent48;
	}
	public void setApplyContent49(String applyContent49) {
		this.applyContent49 = applyContent49;
	}
	public void setApplyContent5(String applyContent5) {
		this.applyContent5 = applyContent5;
	}
	/**
	 * The slot number in each setter name is also its position plus one in the static list, so
	 * this setter writes the value for list index 49.
	 */
	public void setApplyContent50(String applyContent50) {
		this.applyContent50 = applyContent50;
	}
	public void setApplyContent51(String applyContent51) {
		this.applyContent51 = applyContent51;
	}
	public void setApplyContent52(String applyContent52) {
		this.applyContent52 = applyContent52;
	}
	public void setApplyContent53(String applyContent53) {
		this.applyContent53 = applyContent53;
	}
	public void setApplyContent54(String applyContent54) {
		this.applyContent54 = applyContent54;
	}
	public void setApplyContent55(String applyContent55) {
		this.applyContent55 = applyContent55;
	}
	public void setApplyContent56(String applyContent56) {
		this.applyContent56 = applyContent56;
	}
	public void setApplyContent57(String applyContent57) {
		this.applyContent57 = applyContent57;
	}
	public void setApplyContent58(String applyContent58) {
		this.applyContent58 = applyContent58;
	}
	public void setApplyContent59(String applyContent59) {
		this.applyContent59 = applyContent59;
	}
	public void setApplyContent6(String applyContent6) {
		this.applyContent6 = applyContent6;
	}
	public void setApplyContent60(String applyContent60) {
		this.applyContent60 = applyContent60;
	}
	public void setApplyContent61(String applyContent61) {
		this.applyContent61 = applyContent61;
	}
	public void setApplyContent62(String applyContent62) {
		this.applyContent62 = applyContent62;
	}
	public void setApplyContent63(String applyContent63) {
		this.applyContent63 = applyContent63;
	}
	public void setApplyContent64(String applyContent64) {
		this.applyContent64 = applyContent64;
	}
	public void setApplyContent65(String applyContent65) {
		this.applyContent65 = applyContent65;
	}
	public void setApplyContent66(String applyContent66) {
		this.applyContent66 = applyContent66;
	}
	public void setApplyContent67(String applyContent67) {
		this.applyContent67 = applyContent67;
	}
	public void setApplyContent68(String applyContent68) {
		this.applyContent68 = applyContent68;
	}
	public void setApplyContent69(String applyContent69) {
		this.applyContent69 = applyContent69;
	}
	public void setApplyContent7(String applyContent7) {
		this.applyContent7 = applyContent7;
	}
	public void setApplyContent70(String applyContent70) {
		this.applyContent70 = applyContent70;
	}
	public void setApplyContent71(String applyContent71) {
		this.applyContent71 = applyContent71;
	}
	public void setApplyContent72(String applyContent72) {
		this.applyContent72 = applyContent72;
	}
	public void setApplyContent73(String applyContent73) {
		this.applyContent73 = applyContent73;
	}
	public void setApplyContent74(String applyContent74) {
		this.applyContent74 = applyContent74;
	}
	public void setApplyContent75(String applyContent75) {
		this.applyContent75 = applyContent75;
	}
	public void setApplyContent76(String applyContent76) {
		this.applyContent76 = applyContent76;
	}
	public void setApplyContent77(String applyContent77) {
		this.applyContent77 = applyContent77;
	}
	public void setApplyContent78(String applyContent78) {
		this.applyContent78 = applyContent78;
	}
	public void setApplyContent79(String applyContent79) {
		this.applyContent79 = applyContent79;
	}
	public void setApplyContent8(String applyContent8) {
		this.applyContent8 = applyContent8;
	}
	public void setApplyContent80(String applyContent80) {
		this.applyContent80 = applyContent80;
	}
	public void setApplyContent81(String applyContent81) {
		this.applyContent81 = applyContent81;
	}
	public void setApplyContent82(String applyContent82) {
		this.applyContent82 = applyContent82;
	}
	public void setApplyContent83(String applyContent83) {
		this.applyContent83 = applyContent83;
	}
	public void setApplyContent84(String applyContent84) {
		this.applyContent84 = applyContent84;
	}
	public void setApplyContent85(String applyContent85) {
		this.applyContent85 = applyContent85;
	}
	public void setApplyContent86(String applyContent86) {
		this.applyContent86 = applyContent86;
	}
	public void setApplyContent87(String applyContent87) {
		this.applyContent87 = applyContent87;
	}
	public void setApplyContent88(String applyContent88) {
		this.applyContent88 = applyContent88;
	}
	public void setApplyContent89(String applyContent89) {
		this.applyContent89 = applyContent89;
	}
	public void setApplyContent9(String applyContent9) {
		this.applyContent9 = applyContent9;
	}
	public void setApplyContent90(String applyContent90) {
		this.applyContent90 = applyContent90;
	}
	public void setApplyContent91(String applyContent91) {
		this.applyContent91 = applyContent91;
	}
	public void setApplyContent92(String applyContent92) {
		this.applyContent92 = applyContent92;
	}
	public void setApplyContent93(String applyContent93) {
		this.applyContent93 = applyContent93;
	}
	public void setApplyContent94(String applyContent94) {
		this.applyContent94 = applyContent94;
	}
	public void setApplyContent95(String applyContent95) {
		this.applyContent95 = applyContent95;
	}
	public void setApplyContent96(String applyContent96) {
		this.applyContent96 = applyContent96;
	}
	public void setApplyContent97(String applyContent97) {
		this.applyContent97 = applyContent97;
	}
	public void setApplyContent98(String applyContent98) {
		this.applyContent98 = applyContent98;
	}
	/**
	 * This is the last setter in the block. It writes slot 99, which is list index 98.
	 */
	public void setApplyContent99(String applyContent99) {
		this.applyContent99 = applyContent99;
	}
}
