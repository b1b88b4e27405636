/*
 * Holds up to fifty independent text values, slots 1 through 50, each kept in its own String field
 * and reached only through a numbered getter and setter pair. No constructor is declared, so the
 * implicit no-argument one leaves every slot null until its setter runs. No method reads or writes
 * more than its own slot, so slots may be filled in any order and any subset may stay empty. No
 * slot's value affects another's. The class does no parsing, trimming, length checks or cross-slot
 * validation, and callers get back exactly the reference they stored.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 申込レスポンス項目内容クラスです。
 *
 */
public class ApplyContentInfo {

    /**
     * Slot 1, like every slot up to 50, starts null because instance fields of reference type
     * default to null; a caller that reads it before any set gets null, not an empty string.
     */
    private String applyContent1;
    private String applyContent2;
    private String applyContent3;
    private String applyContent4;
    private String applyContent5;
    private String applyContent6;
    private String applyContent7;
    private String applyContent8;
    private String applyContent9;
    private String applyContent10;
    /**
     * Fields are private and not final, so a slot changes after construction only through its own
     * setter; there is no bulk setter or reset method, so clearing all fifty slots takes fifty
     * setter calls with null, or a new object.
     */
    private String applyContent11;
    private String applyContent12;
    private String applyContent13;
    private String applyContent14;
    private String applyContent15;
    private String applyContent16;
    private String applyContent17;
    private String applyContent18;
    private String applyContent19;
    private String applyContent20;
    private String applyContent21;
    private String applyContent22;
    private String applyContent23;
    private String applyContent24;
    /**
     * The slot numbers form a fixed range 1 to 50 with no gaps, and there is no array or
     * index-based accessor, so code that wants slot n must call the matching numbered method: slot
     * 25 is reachable only through getApplyContent25 and setApplyContent25.
     */
    private String applyContent25;
    private String applyContent26;
    private String applyContent27;
    private String applyContent28;
    private String applyContent29;
    private String applyContent30;
    private String applyContent31;
    private String applyContent32;
    private String applyContent33;
    private String applyContent34;
    private String applyContent35;
    private String applyContent36;
    private String applyContent37;
    private String applyContent38;
    private String applyContent39;
    private String applyContent40;
    private String applyContent41;
    private String applyContent42;
    private String applyContent43;
    private String applyContent44;
    private String applyContent45;
    private String applyContent46;
    private String applyContent47;
    private String applyContent48;
    private String applyContent49;
    /**
     * Slot 50 is the upper bound; a value meant for a 51st slot has nowhere to go unless a new
     * field, getter and setter are added together with matching numbers.
     */
    private String applyContent50;

	/**
	 * @return applyContent1
	 */
	public String getApplyContent1() {
		// Returns the field directly with no copy or default substitution; because String is
		// immutable, the caller cannot alter the stored text through the returned reference.
		return applyContent1;
	}

	/**
	 * @return applyContent2
	 */
	public String getApplyContent2() {
		return applyContent2;
	}

	/**
	 * @return applyContent3
	 */
	public String getApplyContent3() {
		return applyContent3;
	}

	/**
	 * @return applyContent4
	 */
	public String getApplyContent4() {
		return applyContent4;
	}

	/**
	 * @return applyContent5
	 */
	public String getApplyContent5() {
		return applyContent5;
	}

	/**
	 * @return applyContent6
	 */
	public String getApplyContent6() {
		return applyContent6;
	}

	/**
	 * @return applyContent7
	 */
	public String getApplyContent7() {
		return applyContent7;
	}

	/**
	 * @return applyContent8
	 */
	public String getApplyContent8() {
		return applyContent8;
	}

	/**
	 * @return applyContent9
	 */
	public String getApplyContent9() {
		return applyContent9;
	}

	/**
	 * @return applyContent10
	 */
	public String getApplyContent10() {
		// Getters have no side effects, so calling getApplyContent10 repeatedly between sets
		// returns the same reference each time.
		return applyContent10;
	}

	/**
	 * @return applyContent11
	 */
	public String getApplyContent11() {
		return applyContent11;
	}

	/**
	 * @return applyContent12
	 */
	public String getApplyContent12() {
		return applyContent12;
	}

	/**
	 * @return applyContent13
	 */
	public String getApplyContent13() {
		return applyContent13;
	}

	/**
	 * @return applyContent14
	 */
	public String getApplyContent14() {
		return applyContent14;
	}

	/**
	 * @return applyContent15
	 */
	public String getApplyContent15() {
		return applyContent15;
	}

	/**
	 * @return applyContent16
	 */
	public String getApplyContent16() {
		return applyContent16;
	}

	/**
	 * @return applyContent17
	 */
	public String getApplyContent17() {
		return applyContent17;
	}

	/**
	 * @return applyContent18
	 */
	public String getApplyContent18() {
		return applyContent18;
	}

	/**
	 * @return applyContent19
	 */
	public String getApplyContent19() {
		return applyContent19;
	}

	/**
	 * @return applyContent20
	 */
	public String getApplyContent20() {
		// A null here means slot 20 was either never set or was set to null; the class keeps no
		// flag to tell these two cases apart.
		return applyContent20;
	}

	/**
	 * @return applyContent21
	 */
	public String getApplyContent21() {
		return applyContent21;
	}

	/**
	 * @return applyContent22
	 */
	public String getApplyContent22() {
		return applyContent22;
	}

	/**
	 * @return applyContent23
	 */
	public String getApplyContent23() {
		return applyContent23;
	}

	/**
	 * @return applyContent24
	 */
	public String getApplyContent24() {
		return applyContent24;
	}

	/**
	 * @return applyContent25
	 */
	public String getApplyContent25() {
		return applyContent25;
	}

	/**
	 * @return applyContent26
	 */
	public String getApplyContent26() {
		return applyContent26;
	}

	/**
	 * @return applyContent27
	 */
	public String getApplyContent27() {
		return applyContent27;
	}

	/**
	 * @return applyContent28
	 */
	public String getApplyContent28() {
		return applyContent28;
	}

	/**
	 * @return applyContent29
	 */
	public String getApplyContent29() {
		return applyContent29;
	}

	/**
	 * @return applyContent30
	 */
	public String getApplyContent30() {
		// An empty string and null are distinct results: after setApplyContent30("") this returns
		// "", while a fresh object returns null, so callers that treat both as absent must check
		// for each.
		return applyContent30;
	}

	/**
	 * @return applyContent31
	 */
	public String getApplyContent31() {
		return applyContent31;
	}

	/**
	 * @return applyContent32
	 */
	public String getApplyContent32() {
		return applyContent32;
	}

	/**
	 * @return applyContent33
	 */
	public String getApplyContent33() {
		return applyContent33;
	}

	/**
	 * @return applyContent34
	 */
	public String getApplyContent34() {
		return applyContent34;
	}

	/**
	 * @return applyContent35
	 */
	public String getApplyContent35() {
		return applyContent35;
	}

	/**
	 * @return applyContent36
	 */
	public String getApplyContent36() {
		return applyContent36;
	}

	/**
	 * @return applyContent37
	 */
	public String getApplyContent37() {
		return applyContent37;
	}

	/**
	 * @return applyContent38
	 */
	public String getApplyContent38() {
		return applyContent38;
	}

	/**
	 * @return applyContent39
	 */
	public String getApplyContent39() {
		return applyContent39;
	}

	/**
	 * @return applyContent40
	 */
	public String getApplyContent40() {
		// Reading slot 40 does not depend on slots 1 to 39 being filled; an object where only slot
		// 40 was set returns its value here while every lower slot returns null.
		return applyContent40;
	}

	/**
	 * @return applyContent41
	 */
	public String getApplyContent41() {
		return applyContent41;
	}

	/**
	 * @return applyContent42
	 */
	public String getApplyContent42() {
		return applyContent42;
	}

	/**
	 * @return applyContent43
	 */
	public String getApplyContent43() {
		return applyContent43;
	}

	/**
	 * @return applyContent44
	 */
	public String getApplyContent44() {
		return applyContent44;
	}

	/**
	 * @return applyContent45
	 */
	public String getApplyContent45() {
		return applyContent45;
	}

	/**
	 * @return applyContent46
	 */
	public String getApplyContent46() {
		return applyContent46;
	}

	/**
	 * @return applyContent47
	 */
	public String getApplyContent47() {
		return applyContent47;
	}

	/**
	 * @return applyContent48
	 */
	public String getApplyContent48() {
		return applyContent48;
	}

	/**
	 * @return applyContent49
	 */
	public String getApplyContent49() {
		return applyContent49;
	}

	/**
	 * @return applyContent50
	 */
	public String getApplyContent50() {
		// With setApplyContent50 this is the last accessor pair; JavaBeans introspection sees
		// fifty read-write String properties named applyContent1 through applyContent50, because
		// each get/set pair shares a name and the String type.
		return applyContent50;
	}

	/**
	 * @param applyContent1 applyContent1を設定
	 */
	public void setApplyContent1(String applyContent1) {
		// Stores the argument as given, null included, replacing any earlier value; for example
		// setApplyContent1("A") followed by setApplyContent1(null) leaves getApplyContent1()
		// returning null.
		this.applyContent1 = applyContent1;
	}

	/**
	 * @param applyContent2 applyContent2を設定
	 */
	public void setApplyContent2(String applyContent2) {
		this.applyContent2 = applyContent2;
	}

	/**
	 * @param applyContent3 applyContent3を設定
	 */
	public void setApplyContent3(String applyContent3) {
		this.applyContent3 = applyContent3;
	}

	/**
	 * @param applyContent4 applyContent4を設定
	 */
	public void setApplyContent4(String applyContent4) {
		this.applyContent4 = applyContent4;
	}

	/**
	 * @param applyContent5 applyContent5を設定
	 */
	public void setApplyContent5(String applyContent5) {
		// The parameter shadows the field, so the this qualifier is what makes the assignment
		// reach the field; without it the parameter would be assigned to itself and slot 5 would
		// stay unchanged.
		this.applyContent5 = applyContent5;
	}

	/**
	 * @param applyContent6 applyContent6を設定
	 */
	public void setApplyContent6(String applyContent6) {
		this.applyContent6 = applyContent6;
	}

	/**
	 * @param applyContent7 applyContent7を設定
	 */
	public void setApplyContent7(String applyContent7) {
		this.applyContent7 = applyContent7;
	}

	/**
	 * @param applyContent8 applyContent8を設定
	 */
	public void setApplyContent8(String applyContent8) {
		this.applyContent8 = applyContent8;
	}

	/**
	 * @param applyContent9 applyContent9を設定
	 */
	public void setApplyContent9(String applyContent9) {
		this.applyContent9 = applyContent9;
	}

	/**
	 * @param applyContent10 applyContent10を設定
	 */
	public void setApplyContent10(String applyContent10) {
		// No other slot changes here: after setApplyContent10("X"), slots 1 to 9 and 11 to 50 keep
		// whatever they held before.
		this.applyContent10 = applyContent10;
	}

	/**
	 * @param applyContent11 applyContent11を設定
	 */
	public void setApplyContent11(String applyContent11) {
		this.applyContent11 = applyContent11;
	}

	/**
	 * @param applyContent12 applyContent12を設定
	 */
	public void setApplyContent12(String applyContent12) {
		this.applyContent12 = applyContent12;
	}

	/**
	 * @param applyContent13 applyContent13を設定
	 */
	public void setApplyContent13(String applyContent13) {
		this.applyContent13 = applyContent13;
	}

	/**
	 * @param applyContent14 applyContent14を設定
	 */
	public void setApplyContent14(String applyContent14) {
		this.applyContent14 = applyContent14;
	}

	/**
	 * @param applyContent15 applyContent15を設定
	 */
	public void setApplyContent15(String applyContent15) {
		this.applyContent15 = applyContent15;
	}

	/**
	 * @param applyContent16 applyContent16を設定
	 */
	public void setApplyContent16(String applyContent16) {
		this.applyContent16 = applyContent16;
	}

	/**
	 * @param applyContent17 applyContent17を設定
	 */
	public void setApplyContent17(String applyContent17) {
		this.applyContent17 = applyContent17;
	}

	/**
	 * @param applyContent18 applyContent18を設定
	 */
	public void setApplyContent18(String applyContent18) {
		this.applyContent18 = applyContent18;
	}

	/**
	 * @param applyContent19 applyContent19を設定
	 */
	public void setApplyContent19(String applyContent19) {
		this.applyContent19 = applyContent19;
	}

	/**
	 * @param applyContent20 applyContent20を設定
	 */
	public void setApplyContent20(String applyContent20) {
		// Repeated calls simply overwrite, so the last call wins: setApplyContent20("a") then
		// setApplyContent20("b") leaves getApplyContent20() returning "b".
		this.applyContent20 = applyContent20;
	}

	/**
	 * @param applyContent21 applyContent21を設定
	 */
	public void setApplyContent21(String applyContent21) {
		this.applyContent21 = applyContent21;
	}

	/**
	 * @param applyContent22 applyContent22を設定
	 */
	public void setApplyContent22(String applyContent22) {
		this.applyContent22 = applyContent22;
	}

	/**
	 * @param applyContent23 applyContent23を設定
	 */
	public void setApplyContent23(String applyContent23) {
		this.applyContent23 = applyContent23;
	}

	/**
	 * @param applyContent24 applyContent24を設定
	 */
	public void setApplyContent24(String applyContent24) {
		this.applyContent24 = applyContent24;
	}

	/**
	 * @param applyContent25 applyContent25を設定
	 */
	public void setApplyContent25(String applyContent25) {
		this.applyContent25 = applyContent25;
	}

	/**
	 * @param applyContent26 applyContent26を設定
	 */
	public void setApplyContent26(String applyContent26) {
		this.applyContent26 = applyContent26;
	}

	/**
	 * @param applyContent27 applyContent27を設定
	 */
	public void setApplyContent27(String applyContent27) {
		this.applyContent27 = applyContent27;
	}

	/**
	 * @param applyContent28 applyContent28を設定
	 */
	public void setApplyContent28(String applyContent28) {
		this.applyContent28 = applyContent28;
	}

	/**
	 * @param applyContent29 applyContent29を設定
	 */
	public void setApplyContent29(String applyContent29) {
		this.applyContent29 = applyContent29;
	}

	/**
	 * @param applyContent30 applyContent30を設定
	 */
	public void setApplyContent30(String applyContent30) {
		// No trimming or normalising happens, so a value with surrounding spaces such as " x " is
		// returned by getApplyContent30 exactly as " x ".
		this.applyContent30 = applyContent30;
	}

	/**
	 * @param applyContent31 applyContent31を設定
	 */
	public void setApplyContent31(String applyContent31) {
		this.applyContent31 = applyContent31;
	}

	/**
	 * @param applyContent32 applyContent32を設定
	 */
	public void setApplyContent32(String applyContent32) {
		this.applyContent32 = applyContent32;
	}

	/**
	 * @param applyContent33 applyContent33を設定
	 */
	public void setApplyContent33(String applyContent33) {
		this.applyContent33 = applyContent33;
	}

	/**
	 * @param applyContent34 applyContent34を設定
	 */
	public void setApplyContent34(String applyContent34) {
		this.applyContent34 = applyContent34;
	}

	/**
	 * @param applyContent35 applyContent35を設定
	 */
	public void setApplyContent35(String applyContent35) {
		this.applyContent35 = applyContent35;
	}

	/**
	 * @param applyContent36 applyContent36を設定
	 */
	public void setApplyContent36(String applyContent36) {
		this.applyContent36 = applyContent36;
	}

	/**
	 * @param applyContent37 applyContent37を設定
	 */
	public void setApplyContent37(String applyContent37) {
		this.applyContent37 = applyContent37;
	}

	/**
	 * @param applyContent38 applyContent38を設定
	 */
	public void setApplyContent38(String applyContent38) {
		this.applyContent38 = applyContent38;
	}

	/**
	 * @param applyContent39 applyContent39を設定
	 */
	public void setApplyContent39(String applyContent39) {
		this.applyContent39 = applyContent39;
	}

	/**
	 * @param applyContent40 applyContent40を設定
	 */
	public void setApplyContent40(String applyContent40) {
		// No length limit is applied; a String of any length passed here is kept whole and
		// returned unchanged by getApplyContent40.
		this.applyContent40 = applyContent40;
	}

	/**
	 * @param applyContent41 applyContent41を設定
	 */
	public void setApplyContent41(String applyContent41) {
		this.applyContent41 = applyContent41;
	}

	/**
	 * @param applyContent42 applyContent42を設定
	 */
	public void setApplyContent42(String applyContent42) {
		this.applyContent42 = applyContent42;
	}

	/**
	 * @param applyContent43 applyContent43を設定
	 */
	public void setApplyContent43(String applyContent43) {
		this.applyContent43 = applyContent43;
	}

	/**
	 * @param applyContent44 applyContent44を設定
	 */
	public void setApplyContent44(String applyContent44) {
		this.applyContent44 = applyContent44;
	}

	/**
	 * @param applyContent45 applyContent45を設定
	 */
	public void setApplyContent45(String applyContent45) {
		this.applyContent45 = applyContent45;
	}

	/**
	 * @param applyContent46 applyContent46を設定
	 */
	public void setApplyContent46(String applyContent46) {
		this.applyContent46 = applyContent46;
	}

	/**
	 * @param applyContent47 applyContent47を設定
	 */
	public void setApplyContent47(String applyContent47) {
		this.applyContent47 = applyContent47;
	}

	/**
	 * @param applyContent48 applyContent48を設定
	 */
	public void setApplyContent48(String applyContent48) {
		this.applyContent48 = applyContent48;
	}

	/**
	 * @param applyContent49 applyContent49を設定
	 */
	public void setApplyContent49(String applyContent49) {
		this.applyContent49 = applyContent49;
	}

	/**
	 * @param applyContent50 applyContent50を設定
	 */
	public void setApplyContent50(String applyContent50) {
		// Nothing copies values between slots, so text placed in slot 49 is never visible through
		// getApplyContent50; only this setter fills the highest slot.
		this.applyContent50 = applyContent50;
	}

}
