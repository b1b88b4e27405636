/*
 * Maps a fixed set of names to int values: the final class below holds 1062 public static final
 * int fields and, besides them, only a private constructor, so it works purely as a lookup table
 * read by field name. Values start at 0x7f100000 and rise by exactly one per field, in declaration
 * order, up to 0x7f100425, which keeps every value distinct. Names are grouped by shared prefix,
 * with all uppercase-led names before all lowercase-led ones. Each field is a constant variable
 * set from a literal, so Java copies its value into every class that reads it at that class's
 * compile time, and any of them can serve as a switch case label.
 */
package jp.co.renriza.appbanking.shinkin.android;

/**
 * Final, with only static members, so nothing can extend it; callers reach every value as
 * R$string.<name> rather than through an instance.
 */
public final class R$string {
    /**
     * Opens the block of names starting with E_, which runs to E_OC01_01_01_001 and takes values
     * 0x7f100000 through 0x7f100047, 72 ids in all. Its first sub-block, the E_A01 names, covers
     * 0x7f100000 to 0x7f10001f, 32 consecutive values. A gap in a name's numeric suffix, such as
     * 001 followed by 003, leaves no gap in the values, because each value is simply one more than
     * the field above.
     */
    public static final int E_A01_01_001 = 0x7f100000;
    public static final int E_A01_01_003 = 0x7f100001;
    public static final int E_A01_01_004 = 0x7f100002;
    public static final int E_A01_01_005 = 0x7f100003;
    public static final int E_A01_01_006 = 0x7f100004;
    public static final int E_A01_01_007 = 0x7f100005;
    public static final int E_A01_01_008 = 0x7f100006;
    public static final int E_A01_01_009 = 0x7f100007;
    public static final int E_A01_01_010 = 0x7f100008;
    public static final int E_A01_01_014 = 0x7f100009;
    public static final int E_A01_01_015 = 0x7f10000a;
    public static final int E_A01_01_016 = 0x7f10000b;
    public static final int E_A01_01_017 = 0x7f10000c;
    public static final int E_A01_01_018 = 0x7f10000d;
    public static final int E_A01_01_019 = 0x7f10000e;
    public static final int E_A01_01_020 = 0x7f10000f;
    public static final int E_A01_01_021 = 0x7f100010;
    /**
     * The suffix jumps from 021 to 024 while the value only steps from 0x7f100010 to 0x7f100011.
     * The digits in a name do not track the int it holds, so a value can never be worked out from
     * a name; it has to be read from the field.
     */
    public static final int E_A01_01_024 = 0x7f100011;
    /**
     * A sub-block with a single member sits between the 01 and 09 runs. At 0x7f100012 it still
     * follows the one-step rule, so removing it would change nothing above it but would leave a
     * hole before 0x7f100013.
     */
    public static final int E_A01_02_001 = 0x7f100012;
    /**
     * The E_A01_09 run holds seven fields, 0x7f100013 to 0x7f100019, and skips suffixes 001 and
     * 008. It is followed by E_A01_10 with three fields (0x7f10001a to 0x7f10001c) and E_A01_12
     * with three (0x7f10001d to 0x7f10001f).
     */
    public static final int E_A01_09_002 = 0x7f100013;
    public static final int E_A01_09_003 = 0x7f100014;
    public static final int E_A01_09_004 = 0x7f100015;
    public static final int E_A01_09_005 = 0x7f100016;
    public static final int E_A01_09_006 = 0x7f100017;
    public static final int E_A01_09_007 = 0x7f100018;
    public static final int E_A01_09_009 = 0x7f100019;
    public static final int E_A01_10_001 = 0x7f10001a;
    public static final int E_A01_10_002 = 0x7f10001b;
    public static final int E_A01_10_003 = 0x7f10001c;
    public static final int E_A01_12_001 = 0x7f10001d;
    public static final int E_A01_12_002 = 0x7f10001e;
    public static final int E_A01_12_003 = 0x7f10001f;
    /**
     * The E_A03 names take five values, 0x7f100020 to 0x7f100024. E_A04 has a single field at
     * 0x7f100025, and E_A05 has two at 0x7f100026 and 0x7f100027, so three small groups share
     * eight consecutive ids.
     */
    public static final int E_A03_01_001 = 0x7f100020;
    public static final int E_A03_01_002 = 0x7f100021;
    public static final int E_A03_01_003 = 0x7f100022;
    public static final int E_A03_01_008 = 0x7f100023;
    public static final int E_A03_01_009 = 0x7f100024;
    public static final int E_A04_01_001 = 0x7f100025;
    public static final int E_A05_01_004 = 0x7f100026;
    public static final int E_A05_01_005 = 0x7f100027;
    /**
     * The E_A08 names span twelve values, 0x7f100028 to 0x7f100033. That is ten E_A08_01 fields
     * followed by two E_A08_09 fields, and the switch from 01 to 09 in the names again causes no
     * jump in the values.
     */
    public static final int E_A08_01_003 = 0x7f100028;
    public static final int E_A08_01_004 = 0x7f100029;
    public static final int E_A08_01_005 = 0x7f10002a;
    public static final int E_A08_01_006 = 0x7f10002b;
    public static final int E_A08_01_007 = 0x7f10002c;
    public static final int E_A08_01_008 = 0x7f10002d;
    public static final int E_A08_01_009 = 0x7f10002e;
    public static final int E_A08_01_010 = 0x7f10002f;
    public static final int E_A08_01_011 = 0x7f100030;
    public static final int E_A08_01_012 = 0x7f100031;
    public static final int E_A08_09_001 = 0x7f100032;
    public static final int E_A08_09_002 = 0x7f100033;
    /**
     * E_A11 holds three fields (0x7f100034 to 0x7f100036), each with a different middle number,
     * and E_A12 holds three (0x7f100037 to 0x7f100039). Every one is a separate constant, so code
     * that switches on them needs a case for each.
     */
    public static final int E_A11_01_009 = 0x7f100034;
    public static final int E_A11_02_001 = 0x7f100035;
    public static final int E_A11_03_004 = 0x7f100036;
    public static final int E_A12_01_014 = 0x7f100037;
    public static final int E_A12_01_015 = 0x7f100038;
    public static final int E_A12_01_016 = 0x7f100039;
    /**
     * The E_ABKF_C names (six fields, 0x7f10003a to 0x7f10003f) come before E_ABK_01 because they
     * sort by character code: 'F' is 0x46 and '_' is 0x5F, so "ABKF" is placed ahead of "ABK_"
     * even though it is the longer prefix.
     */
    public static final int E_ABKF_C_001_002 = 0x7f10003a;
    public static final int E_ABKF_C_001_003 = 0x7f10003b;
    public static final int E_ABKF_C_001_004 = 0x7f10003c;
    public static final int E_ABKF_C_001_005 = 0x7f10003d;
    public static final int E_ABKF_C_001_010 = 0x7f10003e;
    public static final int E_ABKF_C_005_001 = 0x7f10003f;
    /**
     * E_ABK_01 has three fields, 0x7f100040 to 0x7f100042, and they follow straight on from the
     * last E_ABKF_C value, 0x7f10003f.
     */
    public static final int E_ABK_01_017 = 0x7f100040;
    public static final int E_ABK_01_018 = 0x7f100041;
    public static final int E_ABK_01_019 = 0x7f100042;
    /**
     * The E_AC01 names use four-part numeric suffixes and take four values, 0x7f100043 to
     * 0x7f100046. The names carry no numeric link to those values.
     */
    public static final int E_AC01_01_02_001 = 0x7f100043;
    public static final int E_AC01_01_02_002 = 0x7f100044;
    public static final int E_AC01_01_06_001 = 0x7f100045;
    public static final int E_AC01_01_06_002 = 0x7f100046;
    /**
     * This is the final E_ field, at 0x7f100047. The next field starts the I_ names at 0x7f100048,
     * so no unused value separates the two blocks.
     */
    public static final int E_OC01_01_01_001 = 0x7f100047;
    /**
     * Opens the I_ block of 96 fields, 0x7f100048 through 0x7f1000a7. Its first sub-block, the
     * I_A01 names, takes 21 values, 0x7f100048 to 0x7f10005c, spread across the 01, 02, 03, 09 and
     * 12 middle numbers.
     */
    public static final int I_A01_01_001 = 0x7f100048;
    public static final int I_A01_01_011 = 0x7f100049;
    public static final int I_A01_01_012 = 0x7f10004a;
    public static final int I_A01_01_013 = 0x7f10004b;
    public static final int I_A01_01_014 = 0x7f10004c;
    public static final int I_A01_01_022 = 0x7f10004d;
    public static final int I_A01_01_023 = 0x7f10004e;
    /**
     * Names that extend an existing one with a suffix are separate fields with their own values.
     * Here the base I_A01_01_023 is 0x7f10004e, _negative is 0x7f10004f and _positive is
     * 0x7f100050. Nothing in the class derives one from another; each has to be referenced by its
     * own name.
     */
    public static final int I_A01_01_023_negative = 0x7f10004f;
    public static final int I_A01_01_023_positive = 0x7f100050;
    public static final int I_A01_02_001 = 0x7f100051;
    public static final int I_A01_03_001 = 0x7f100052;
    public static final int I_A01_03_002 = 0x7f100053;
    public static final int I_A01_03_003 = 0x7f100054;
    public static final int I_A01_03_004 = 0x7f100055;
    public static final int I_A01_03_006 = 0x7f100056;
    public static final int I_A01_03_007 = 0x7f100057;
    public static final int I_A01_03_008 = 0x7f100058;
    public static final int I_A01_03_009 = 0x7f100059;
    public static final int I_A01_03_010 = 0x7f10005a;
    public static final int I_A01_09_001 = 0x7f10005b;
    public static final int I_A01_12_004 = 0x7f10005c;
    /**
     * The I_A03 names take six values, 0x7f10005d to 0x7f100062. The _high_light variant sits
     * directly after its base, 0x7f10005e after 0x7f10005d, because a name that is a prefix of
     * another always sorts first.
     */
    public static final int I_A03_01_001 = 0x7f10005d;
    public static final int I_A03_01_001_high_light = 0x7f10005e;
    public static final int I_A03_01_002 = 0x7f10005f;
    public static final int I_A03_01_007 = 0x7f100060;
    public static final int I_A03_02_001 = 0x7f100061;
    public static final int I_A03_02_002 = 0x7f100062;
    /**
     * I_A05 holds five fields (0x7f100063 to 0x7f100067) and I_A07 holds a single field at
     * 0x7f100068.
     */
    public static final int I_A05_01_001 = 0x7f100063;
    public static final int I_A05_01_002 = 0x7f100064;
    public static final int I_A05_01_006 = 0x7f100065;
    public static final int I_A05_03_001 = 0x7f100066;
    public static final int I_A05_03_002 = 0x7f100067;
    public static final int I_A07_01_001 = 0x7f100068;
    /**
     * The I_A08 names use seven values, 0x7f100069 to 0x7f10006f. The _part1 and _part2 fields are
     * two distinct ids, 0x7f10006c and 0x7f10006d, and no field without a suffix joins them, so
     * each part has to be referenced on its own.
     */
    public static final int I_A08_01_001 = 0x7f100069;
    public static final int I_A08_01_003 = 0x7f10006a;
    public static final int I_A08_01_004 = 0x7f10006b;
    public static final int I_A08_01_005_part1 = 0x7f10006c;
    public static final int I_A08_01_005_part2 = 0x7f10006d;
    public static final int I_A08_01_006 = 0x7f10006e;
    public static final int I_A08_01_013 = 0x7f10006f;
    /**
     * I_A09 has one field at 0x7f100070. I_A11 has three, 0x7f100071 to 0x7f100073, whose middle
     * numbers 01, 01 and 03 leave the values consecutive.
     */
    public static final int I_A09_01_002 = 0x7f100070;
    public static final int I_A11_01_007 = 0x7f100071;
    public static final int I_A11_01_008 = 0x7f100072;
    public static final int I_A11_03_003 = 0x7f100073;
    /**
     * The I_A12 run is the largest I_ sub-block: 23 fields, 0x7f100074 to 0x7f10008a. Seven of
     * them are _high_light variants, for 001, 004, 005, 008, 011, 012 and 013, and each is placed
     * right after its base name.
     */
    public static final int I_A12_01_001 = 0x7f100074;
    public static final int I_A12_01_001_high_light = 0x7f100075;
    public static final int I_A12_01_002 = 0x7f100076;
    public static final int I_A12_01_003 = 0x7f100077;
    public static final int I_A12_01_004 = 0x7f100078;
    public static final int I_A12_01_004_high_light = 0x7f100079;
    public static final int I_A12_01_005 = 0x7f10007a;
    public static final int I_A12_01_005_high_light = 0x7f10007b;
    public static final int I_A12_01_006 = 0x7f10007c;
    public static final int I_A12_01_007 = 0x7f10007d;
    public static final int I_A12_01_008 = 0x7f10007e;
    public static final int I_A12_01_008_high_light = 0x7f10007f;
    public static final int I_A12_01_009 = 0x7f100080;
    public static final int I_A12_01_010 = 0x7f100081;
    public static final int I_A12_01_011 = 0x7f100082;
    public static final int I_A12_01_011_high_light = 0x7f100083;
    public static final int I_A12_01_012 = 0x7f100084;
    public static final int I_A12_01_012_high_light = 0x7f100085;
    public static final int I_A12_01_013 = 0x7f100086;
    public static final int I_A12_01_013_high_light = 0x7f100087;
    /**
     * These three names end in letters rather than digits, so they sort after every numeric
     * suffix: 's' and 'v' have higher character codes than '0' to '9'. They take 0x7f100088 to
     * 0x7f10008a.
     */
    public static final int I_A12_01_share_person = 0x7f100088;
    public static final int I_A12_01_shared_person = 0x7f100089;
    public static final int I_A12_01_viewer = 0x7f10008a;
    /**
     * I_ABK holds four fields (0x7f10008b to 0x7f10008e), and I_AC01 follows with two (0x7f10008f
     * and 0x7f100090).
     */
    public static final int I_ABK_01_001 = 0x7f10008b;
    public static final int I_ABK_01_002 = 0x7f10008c;
    public static final int I_ABK_01_021 = 0x7f10008d;
    public static final int I_ABK_01_022 = 0x7f10008e;
    public static final int I_AC01_01_00_001 = 0x7f10008f;
    public static final int I_AC01_01_06_001 = 0x7f100090;
    /**
     * I_LC01 takes three values, 0x7f100091 to 0x7f100093, and I_MC01 takes three more, 0x7f100094
     * to 0x7f100096. Each sub-block keeps the four-part suffix style.
     */
    public static final int I_LC01_01_00_001 = 0x7f100091;
    public static final int I_LC01_01_01_001 = 0x7f100092;
    public static final int I_LC01_01_03_001 = 0x7f100093;
    public static final int I_MC01_01_00_001 = 0x7f100094;
    public static final int I_MC01_01_02_005 = 0x7f100095;
    public static final int I_MC01_01_02_006 = 0x7f100096;
    /**
     * The I_OC01_01_01 names use five consecutive values, 0x7f100097 to 0x7f10009b, with suffixes
     * 001 to 005 and no gaps.
     */
    public static final int I_OC01_01_01_001 = 0x7f100097;
    public static final int I_OC01_01_01_002 = 0x7f100098;
    public static final int I_OC01_01_01_003 = 0x7f100099;
    public static final int I_OC01_01_01_004 = 0x7f10009a;
    public static final int I_OC01_01_01_005 = 0x7f10009b;
    /**
     * I_TC01 closes the I_ block with twelve fields, 0x7f10009c to 0x7f1000a7. Its last value plus
     * one, 0x7f1000a8, is taken by the next field.
     */
    public static final int I_TC01_01_00_001 = 0x7f10009c;
    public static final int I_TC01_01_00_002 = 0x7f10009d;
    public static final int I_TC01_01_01_001 = 0x7f10009e;
    public static final int I_TC01_01_01_002 = 0x7f10009f;
    public static final int I_TC01_02_08_001 = 0x7f1000a0;
    public static final int I_TC01_02_09_003 = 0x7f1000a1;
    public static final int I_TC01_02_09_004 = 0x7f1000a2;
    public static final int I_TC01_03_02_001 = 0x7f1000a3;
    public static final int I_TC01_03_02_002 = 0x7f1000a4;
    public static final int I_TC01_03_02_003 = 0x7f1000a5;
    public static final int I_TC01_03_07_003 = 0x7f1000a6;
    public static final int I_TC01_03_07_004 = 0x7f1000a7;
    /**
     * The only SC_ field, at 0x7f1000a8, sits between the I_ and W_ blocks because 'S' (0x53)
     * falls between 'I' (0x49) and 'W' (0x57).
     */
    public static final int SC_A12_01_name = 0x7f1000a8;
    /**
     * Opens the W_ block of 29 fields, 0x7f1000a9 to 0x7f1000c5. Its W_A01 names take nine values,
     * 0x7f1000a9 to 0x7f1000b1: one 01 field and eight 03 fields.
     */
    public static final int W_A01_01_001 = 0x7f1000a9;
    public static final int W_A01_03_001 = 0x7f1000aa;
    public static final int W_A01_03_002 = 0x7f1000ab;
    public static final int W_A01_03_003 = 0x7f1000ac;
    public static final int W_A01_03_004 = 0x7f1000ad;
    public static final int W_A01_03_005 = 0x7f1000ae;
    public static final int W_A01_03_006 = 0x7f1000af;
    public static final int W_A01_03_007 = 0x7f1000b0;
    public static final int W_A01_03_008 = 0x7f1000b1;
    /**
     * W_A03 has two fields (0x7f1000b2 and 0x7f1000b3) and W_A05 has one (0x7f1000b4).
     */
    public static final int W_A03_01_003 = 0x7f1000b2;
    public static final int W_A03_01_004 = 0x7f1000b3;
    public static final int W_A05_03_001 = 0x7f1000b4;
    /**
     * The W_MC01_01_02 names take four values, 0x7f1000b5 to 0x7f1000b8, with suffixes 001 to 004.
     */
    public static final int W_MC01_01_02_001 = 0x7f1000b5;
    public static final int W_MC01_01_02_002 = 0x7f1000b6;
    public static final int W_MC01_01_02_003 = 0x7f1000b7;
    public static final int W_MC01_01_02_004 = 0x7f1000b8;
    /**
     * W_TC01 ends the uppercase-led names with 13 fields, 0x7f1000b9 to 0x7f1000c5. Together the
     * E_, I_, SC_ and W_ blocks hold 72 + 96 + 1 + 29 = 198 fields.
     */
    public static final int W_TC01_02_03_001 = 0x7f1000b9;
    public static final int W_TC01_02_06_001 = 0x7f1000ba;
    public static final int W_TC01_02_06_002 = 0x7f1000bb;
    public static final int W_TC01_02_06_003 = 0x7f1000bc;
    public static final int W_TC01_02_07_001 = 0x7f1000bd;
    public static final int W_TC01_02_07_002 = 0x7f1000be;
    public static final int W_TC01_02_09_001 = 0x7f1000bf;
    public static final int W_TC01_02_09_002 = 0x7f1000c0;
    public static final int W_TC01_02_09_005 = 0x7f1000c1;
    public static final int W_TC01_03_04_001 = 0x7f1000c2;
    public static final int W_TC01_03_07_001 = 0x7f1000c3;
    public static final int W_TC01_03_07_002 = 0x7f1000c4;
    public static final int W_TC01_03_07_005 = 0x7f1000c5;
    /**
     * The lowercase-led names begin here at 0x7f1000c6 and run to the end at 0x7f100425, 864
     * fields in all. Uppercase letters have lower character codes than lowercase ones, which is
     * why all 198 uppercase-led names come first. The abc_ names take 27 values, 0x7f1000c6 to
     * 0x7f1000e0.
     */
    public static final int abc_action_bar_home_description = 0x7f1000c6;
    public static final int abc_action_bar_up_description = 0x7f1000c7;
    public static final int abc_action_menu_overflow_description = 0x7f1000c8;
    public static final int abc_action_mode_done = 0x7f1000c9;
    public static final int abc_activity_chooser_view_see_all = 0x7f1000ca;
    public static final int abc_activitychooserview_choose_application = 0x7f1000cb;
    public static final int abc_capital_off = 0x7f1000cc;
    public static final int abc_capital_on = 0x7f1000cd;
    public static final int abc_menu_alt_shortcut_label = 0x7f1000ce;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f1000cf;
    public static final int abc_menu_delete_shortcut_label = 0x7f1000d0;
    public static final int abc_menu_enter_shortcut_label = 0x7f1000d1;
    public static final int abc_menu_function_shortcut_label = 0x7f1000d2;
    public static final int abc_menu_meta_shortcut_label = 0x7f1000d3;
    public static final int abc_menu_shift_shortcut_label = 0x7f1000d4;
    public static final int abc_menu_space_shortcut_label = 0x7f1000d5;
    public static final int abc_menu_sym_shortcut_label = 0x7f1000d6;
    public static final int abc_prepend_shortcut_label = 0x7f1000d7;
    public static final int abc_search_hint = 0x7f1000d8;
    public static final int abc_searchview_description_clear = 0x7f1000d9;
    public static final int abc_searchview_description_query = 0x7f1000da;
    public static final int abc_searchview_description_search = 0x7f1000db;
    public static final int abc_searchview_description_submit = 0x7f1000dc;
    public static final int abc_searchview_description_voice = 0x7f1000dd;
    public static final int abc_shareactionprovider_share_with = 0x7f1000de;
    public static final int abc_shareactionprovider_share_with_application = 0x7f1000df;
    public static final int abc_toolbar_collapse_description = 0x7f1000e0;
    /**
     * abk_ follows abc_ because 'k' is above 'c'. Its two fields are 0x7f1000e1 and 0x7f1000e2,
     * and abstract_label takes the next value, 0x7f1000e3.
     */
    public static final int abk_error_dialog_app_init = 0x7f1000e1;
    public static final int abk_error_dialog_close = 0x7f1000e2;
    public static final int abstract_label = 0x7f1000e3;
    /**
     * The account-prefixed names span 49 fields, 0x7f1000e4 to 0x7f100114. The account_info_regist
     * sub-block right below holds twelve of them, 0x7f1000e5 to 0x7f1000f0.
     */
    public static final int account_detail_layout_pattern = 0x7f1000e4;
    public static final int account_info_regist_account_number = 0x7f1000e5;
    public static final int account_info_regist_branch_number = 0x7f1000e6;
    public static final int account_info_regist_branch_search_link = 0x7f1000e7;
    public static final int account_info_regist_button_next = 0x7f1000e8;
    public static final int account_info_regist_dropdown_branch = 0x7f1000e9;
    public static final int account_info_regist_input_rule = 0x7f1000ea;
    public static final int account_info_regist_link = 0x7f1000eb;
    public static final int account_info_regist_select_branch = 0x7f1000ec;
    public static final int account_info_regist_sub_title = 0x7f1000ed;
    public static final int account_info_regist_subject = 0x7f1000ee;
    public static final int account_info_regist_title = 0x7f1000ef;
    public static final int account_info_regist_warning = 0x7f1000f0;
    /**
     * account_item_list holds 18 fields, 0x7f1000f1 to 0x7f100102. Within it, minus2 falls between
     * minus and minus_blank because '2' (0x32) sorts below '_' (0x5F); the three are unrelated
     * ids, 0x7f1000f6, 0x7f1000f7 and 0x7f1000f8.
     */
    public static final int account_item_list_bank_title = 0x7f1000f1;
    public static final int account_item_list_deposit_balance_title = 0x7f1000f2;
    public static final int account_item_list_deposit_category = 0x7f1000f3;
    public static final int account_item_list_handling_date = 0x7f1000f4;
    public static final int account_item_list_input = 0x7f1000f5;
    public static final int account_item_list_minus = 0x7f1000f6;
    public static final int account_item_list_minus2 = 0x7f1000f7;
    public static final int account_item_list_minus_blank = 0x7f1000f8;
    public static final int account_item_list_money = 0x7f1000f9;
    public static final int account_item_list_money_blank = 0x7f1000fa;
    public static final int account_item_list_name_title = 0x7f1000fb;
    public static final int account_item_list_no_account = 0x7f1000fc;
    public static final int account_item_list_output = 0x7f1000fd;
    public static final int account_item_list_plus = 0x7f1000fe;
    public static final int account_item_list_rav = 0x7f1000ff;
    public static final int account_item_list_service_charge = 0x7f100100;
    public static final int account_item_list_summary = 0x7f100101;
    public static final int account_item_list_transaction_amount = 0x7f100102;
    /**
     * account_list uses four values, 0x7f100103 to 0x7f100106, and the three single names that
     * follow carry on without a gap.
     */
    public static final int account_list_account_locking = 0x7f100103;
    public static final int account_list_account_main = 0x7f100104;
    public static final int account_list_account_sub = 0x7f100105;
    public static final int account_list_hyphen = 0x7f100106;
    public static final int account_nominee_of_shared_account = 0x7f100107;
    public static final int account_number = 0x7f100108;
    public static final int account_number_limit_length = 0x7f100109;
    public static final int account_number_type_below = 0x7f10010a;
    /**
     * The account_pwd_regist names take four values, 0x7f10010b to 0x7f10010e.
     * account_regist_password, right after them at 0x7f10010f, shares words with the group but is
     * a separate constant.
     */
    public static final int account_pwd_regist_input_hint = 0x7f10010b;
    public static final int account_pwd_regist_input_rule = 0x7f10010c;
    public static final int account_pwd_regist_password = 0x7f10010d;
    public static final int account_pwd_regist_title = 0x7f10010e;
    public static final int account_regist_password = 0x7f10010f;
    public static final int account_select_name = 0x7f100110;
    public static final int account_share_item_list_no_account = 0x7f100111;
    public static final int account_share_service_menu_title = 0x7f100112;
    public static final int account_shared_person_format_text = 0x7f100113;
    public static final int account_shared_person_info = 0x7f100114;
    /**
     * The three account_sharing_activity_eula fields, 0x7f100115 to 0x7f100117, close the
     * account-prefixed block, whose last value is 0x7f100114 + 3 = 0x7f100117.
     */
    public static final int account_sharing_activity_eula_agree = 0x7f100115;
    public static final int account_sharing_activity_eula_sure = 0x7f100116;
    public static final int account_sharing_activity_eula_title = 0x7f100117;
    public static final int action_settings = 0x7f100118;
    /**
     * The activity_ names cover 38 fields, 0x7f100119 to 0x7f10013e, grouped into smaller runs by
     * their second word.
     */
    public static final int activity_api_occlusion_button_text = 0x7f100119;
    public static final int activity_api_occlusion_title = 0x7f10011a;
    public static final int activity_copy = 0x7f10011b;
    public static final int activity_copy_text = 0x7f10011c;
    public static final int activity_eula_agree = 0x7f10011d;
    public static final int activity_eula_sure = 0x7f10011e;
    public static final int activity_eula_title = 0x7f10011f;
    public static final int activity_init_button_text = 0x7f100120;
    public static final int activity_init_content = 0x7f100121;
    public static final int activity_init_sub_title = 0x7f100122;
    public static final int activity_license_sub_title = 0x7f100123;
    /**
     * The activity_mail_auth run has six fields, 0x7f100124 to 0x7f100129. The words after the
     * prefix decide the order, so article1 and article2 come before auth_code.
     */
    public static final int activity_mail_auth_article1 = 0x7f100124;
    public static final int activity_mail_auth_article2 = 0x7f100125;
    public static final int activity_mail_auth_auth_code = 0x7f100126;
    public static final int activity_mail_auth_confirm_btn = 0x7f100127;
    public static final int activity_mail_auth_resend_btn = 0x7f100128;
    public static final int activity_mail_auth_title = 0x7f100129;
    public static final int activity_maintenance_info_button_text = 0x7f10012a;
    public static final int activity_maintenance_info_title = 0x7f10012b;
    /**
     * activity_menu holds eight fields, 0x7f10012c to 0x7f100133. Because version sorts before
     * version_info, the two get the adjacent values 0x7f100132 and 0x7f100133.
     */
    public static final int activity_menu_app_reset = 0x7f10012c;
    public static final int activity_menu_app_rule = 0x7f10012d;
    public static final int activity_menu_help = 0x7f10012e;
    public static final int activity_menu_licence_info = 0x7f10012f;
    public static final int activity_menu_privacy_policy = 0x7f100130;
    public static final int activity_menu_setting = 0x7f100131;
    public static final int activity_menu_version = 0x7f100132;
    public static final int activity_menu_version_info = 0x7f100133;
    /**
     * activity_regular_c_details ends the activity_ block with eleven fields, 0x7f100134 to
     * 0x7f10013e.
     */
    public static final int activity_regular_c_details_cancel = 0x7f100134;
    public static final int activity_regular_c_details_deposit_amount = 0x7f100135;
    public static final int activity_regular_c_details_deposit_date = 0x7f100136;
    public static final int activity_regular_c_details_deposit_period = 0x7f100137;
    public static final int activity_regular_c_details_interest_rate = 0x7f100138;
    public static final int activity_regular_c_details_maturity_date = 0x7f100139;
    public static final int activity_regular_c_details_maturity_handling = 0x7f10013a;
    public static final int activity_regular_c_details_product_name = 0x7f10013b;
    public static final int activity_regular_c_details_regular_account_number = 0x7f10013c;
    public static final int activity_regular_c_details_termination = 0x7f10013d;
    public static final int activity_regular_c_details_title = 0x7f10013e;
    public static final int agent_card = 0x7f10013f;
    public static final int agent_card_text = 0x7f100140;
    /**
     * The agreement_ names take seven values, 0x7f100141 to 0x7f100147, split between
     * agreement_confirm (four) and agreement_info (three).
     */
    public static final int agreement_confirm_button_back = 0x7f100141;
    public static final int agreement_confirm_button_next = 0x7f100142;
    public static final int agreement_confirm_info_title = 0x7f100143;
    public static final int agreement_confirm_notice_item_tips = 0x7f100144;
    public static final int agreement_info_button_text = 0x7f100145;
    public static final int agreement_info_notice_item_tips = 0x7f100146;
    public static final int agreement_info_title = 0x7f100147;
    public static final int amount = 0x7f100148;
    public static final int androidx_startup = 0x7f100149;
    public static final int app_name = 0x7f10014a;
    public static final int app_passbook_use_list = 0x7f10014b;
    public static final int app_update_content = 0x7f10014c;
    public static final int app_update_title = 0x7f10014d;
    public static final int apply_complete_button_text = 0x7f10014e;
    public static final int apply_complete_info = 0x7f10014f;
    public static final int apply_complete_info_title = 0x7f100150;
    /**
     * The approval names use nine values, 0x7f100151 to 0x7f100159. The bare name approval comes
     * first because it is a prefix of every other name in the group.
     */
    public static final int approval = 0x7f100151;
    public static final int approval_authorization_limit = 0x7f100152;
    public static final int approval_cancel = 0x7f100153;
    public static final int approval_company_name = 0x7f100154;
    public static final int approval_content = 0x7f100155;
    public static final int approval_contract = 0x7f100156;
    public static final int approval_date_period_label = 0x7f100157;
    public static final int approval_fintech = 0x7f100158;
    public static final int approval_label = 0x7f100159;
    /**
     * The bare name authentication takes 0x7f10015a and its two extended forms take the next two
     * values. Like every other field here, each is referenced only through its own name.
     */
    public static final int authentication = 0x7f10015a;
    public static final int authentication_cancel = 0x7f10015b;
    public static final int authentication_requirement = 0x7f10015c;
    public static final int automatic_shooting = 0x7f10015d;
    /**
     * balance and its three extended names take four values, 0x7f10015e to 0x7f100161.
     */
    public static final int balance = 0x7f10015e;
    public static final int balance_show_no = 0x7f10015f;
    public static final int balance_show_yes = 0x7f100160;
    public static final int balance_total_title = 0x7f100161;
    public static final int button_self_account = 0x7f100162;
    public static final int button_share_account = 0x7f100163;
    public static final int c_items_compositive_account_chosen_article = 0x7f100164;
    public static final int c_items_compositive_account_chosen_title = 0x7f100165;
    public static final int cancel_passbook_less_apply = 0x7f100166;
    public static final int cancellation_sharing = 0x7f100167;
    public static final int cash_input_notification = 0x7f100168;
    public static final int change_confirm_text = 0x7f100169;
    public static final int change_mail_address = 0x7f10016a;
    public static final int change_scope_disclosure_account = 0x7f10016b;
    public static final int change_share_info_text = 0x7f10016c;
    public static final int channel_description = 0x7f10016d;
    public static final int channel_id = 0x7f10016e;
    public static final int channel_name = 0x7f10016f;
    public static final int clear_conditions = 0x7f100170;
    /**
     * The collection_details names use five values, 0x7f100171 to 0x7f100175.
     */
    public static final int collection_details_all = 0x7f100171;
    public static final int collection_details_condition = 0x7f100172;
    public static final int collection_details_edittext_must_input = 0x7f100173;
    public static final int collection_details_no = 0x7f100174;
    public static final int collection_details_show_amount = 0x7f100175;
    public static final int com_crashlytics_android_build_id = 0x7f100176;
    public static final int common = 0x7f100177;
    /**
     * common_google_play_services holds 15 fields, 0x7f100178 to 0x7f100186. The bare name common
     * sits just above them at 0x7f100177.
     */
    public static final int common_google_play_services_enable_button = 0x7f100178;
    public static final int common_google_play_services_enable_text = 0x7f100179;
    public static final int common_google_play_services_enable_title = 0x7f10017a;
    public static final int common_google_play_services_install_button = 0x7f10017b;
    public static final int common_google_play_services_install_text = 0x7f10017c;
    public static final int common_google_play_services_install_title = 0x7f10017d;
    public static final int common_google_play_services_notification_channel_name = 0x7f10017e;
    public static final int common_google_play_services_notification_ticker = 0x7f10017f;
    public static final int common_google_play_services_unknown_issue = 0x7f100180;
    public static final int common_google_play_services_unsupported_text = 0x7f100181;
    public static final int common_google_play_services_update_button = 0x7f100182;
    public static final int common_google_play_services_update_text = 0x7f100183;
    public static final int common_google_play_services_update_title = 0x7f100184;
    public static final int common_google_play_services_updating_text = 0x7f100185;
    public static final int common_google_play_services_wear_update_text = 0x7f100186;
    public static final int common_open_on_phone = 0x7f100187;
    public static final int common_signin_button_text = 0x7f100188;
    public static final int common_signin_button_text_long = 0x7f100189;
    /**
     * compositive_account_open takes nine values, 0x7f10018a to 0x7f100192. terms_agree sorts
     * before terms_scrollView because 'a' is below 's'; the capital V is never compared, since the
     * names already differ at an earlier character.
     */
    public static final int compositive_account_open_confirm_article = 0x7f10018a;
    public static final int compositive_account_open_confirm_next = 0x7f10018b;
    public static final int compositive_account_open_confirm_shop_select = 0x7f10018c;
    public static final int compositive_account_open_confirm_terms = 0x7f10018d;
    public static final int compositive_account_open_confirm_terms_agree = 0x7f10018e;
    public static final int compositive_account_open_confirm_terms_scrollView = 0x7f10018f;
    public static final int compositive_account_open_confirm_title = 0x7f100190;
    public static final int compositive_account_open_items_chosen_article = 0x7f100191;
    public static final int compositive_account_open_items_chosen_title = 0x7f100192;
    public static final int confirm_bank_book = 0x7f100193;
    public static final int confirm_cash_card = 0x7f100194;
    public static final int confirm_passbook_less_apply_go_accountlist = 0x7f100195;
    public static final int confirm_passbook_less_apply_gotop = 0x7f100196;
    /**
     * The coupon_ names take six values, 0x7f100197 to 0x7f10019c.
     */
    public static final int coupon_list_url = 0x7f100197;
    public static final int coupon_payment_cycle = 0x7f100198;
    public static final int coupon_payment_date = 0x7f100199;
    public static final int coupon_payment_interest_rate = 0x7f10019a;
    public static final int coupon_payment_method = 0x7f10019b;
    public static final int coupon_title = 0x7f10019c;
    public static final int csv_title = 0x7f10019d;
    /**
     * customer_info_regist holds twelve fields, 0x7f10019e to 0x7f1001a9.
     * customer_info_regist_customer_birth (0x7f10019f) comes directly before its _example variant
     * (0x7f1001a0).
     */
    public static final int customer_info_regist_account_info = 0x7f10019e;
    public static final int customer_info_regist_customer_birth = 0x7f10019f;
    public static final int customer_info_regist_customer_birth_example = 0x7f1001a0;
    public static final int customer_info_regist_customer_info = 0x7f1001a1;
    public static final int customer_info_regist_customer_name = 0x7f1001a2;
    public static final int customer_info_regist_error_item_name = 0x7f1001a3;
    public static final int customer_info_regist_input_rule = 0x7f1001a4;
    public static final int customer_info_regist_phone_number = 0x7f1001a5;
    public static final int customer_info_regist_select_phone = 0x7f1001a6;
    public static final int customer_info_regist_select_type = 0x7f1001a7;
    public static final int customer_info_regist_subject = 0x7f1001a8;
    public static final int customer_info_regist_title = 0x7f1001a9;
    public static final int customer_kana_name_sama = 0x7f1001aa;
    public static final int customer_name_limit_length = 0x7f1001ab;
    public static final int data_manager_finish = 0x7f1001ac;
    public static final int date_null = 0x7f1001ad;
    public static final int date_of_receipt = 0x7f1001ae;
    public static final int date_period_null = 0x7f1001af;
    /**
     * The two date_picker fields are 0x7f1001b0 and 0x7f1001b1. They sort after date_period_null
     * because "picker" and "period" first differ at their third letter, where 'c' is below 'r'.
     */
    public static final int date_picker_cancel_text = 0x7f1001b0;
    public static final int date_picker_set_text = 0x7f1001b1;
    public static final int date_text = 0x7f1001b2;
    public static final int default_web_client_id = 0x7f1001b3;
    public static final int deposit_date = 0x7f1001b4;
    public static final int deposit_money = 0x7f1001b5;
    public static final int detail = 0x7f1001b6;
    public static final int detail_contents = 0x7f1001b7;
    /**
     * detail_search holds eleven fields, 0x7f1001b8 to 0x7f1001c2. The bare name detail_search
     * comes first, followed by the ten names that extend it.
     */
    public static final int detail_search = 0x7f1001b8;
    public static final int detail_search_abstract = 0x7f1001b9;
    public static final int detail_search_amount = 0x7f1001ba;
    public static final int detail_search_button_text = 0x7f1001bb;
    public static final int detail_search_category = 0x7f1001bc;
    public static final int detail_search_clear_text = 0x7f1001bd;
    public static final int detail_search_colon = 0x7f1001be;
    public static final int detail_search_memo = 0x7f1001bf;
    public static final int detail_search_period = 0x7f1001c0;
    public static final int detail_search_wavy_line = 0x7f1001c1;
    public static final int detail_search_yen = 0x7f1001c2;
    public static final int detailed_intelligence_title = 0x7f1001c3;
    public static final int display_withdrawal_details = 0x7f1001c4;
    public static final int display_withdrawal_details_edittext_must_input = 0x7f1001c5;
    public static final int display_withdrawal_details_show_amount = 0x7f1001c6;
    public static final int dl_label = 0x7f1001c7;
    public static final int do_not_know_branch = 0x7f1001c8;
    /**
     * The ekyc_ names take eight values, 0x7f1001c9 to 0x7f1001d0. The service_url fields come
     * before their _improve variants: 0x7f1001cb before 0x7f1001cc.
     */
    public static final int ekyc_attention_content = 0x7f1001c9;
    public static final int ekyc_instruction_content = 0x7f1001ca;
    public static final int ekyc_instruction_service_url = 0x7f1001cb;
    public static final int ekyc_instruction_service_url_improve = 0x7f1001cc;
    public static final int ekyc_instruction_title = 0x7f1001cd;
    public static final int ekyc_instruction_user_confirm_btn = 0x7f1001ce;
    public static final int ekyc_ocr_instruction_service_url = 0x7f1001cf;
    public static final int ekyc_ocr_instruction_service_url_improve = 0x7f1001d0;
    public static final int electronic_claim_number = 0x7f1001d1;
    public static final int end_date = 0x7f1001d2;
    public static final int entry_and_receipt_account = 0x7f1001d3;
    public static final int expiry_date = 0x7f1001d4;
    public static final int explain_text = 0x7f1001d5;
    public static final int fcm_fallback_notification_channel_label = 0x7f1001d6;
    /**
     * fingerpoint_error_guidance_text (0x7f1001d7) sorts before the fingerprint names because 'o'
     * is below 'r'. The four fingerprint fields follow at 0x7f1001d8 to 0x7f1001db.
     */
    public static final int fingerpoint_error_guidance_text = 0x7f1001d7;
    public static final int fingerprint = 0x7f1001d8;
    public static final int fingerprint_guidance_text = 0x7f1001d9;
    public static final int fingerprint_header_text = 0x7f1001da;
    public static final int fingerprint_text = 0x7f1001db;
    public static final int finish_bank_book = 0x7f1001dc;
    public static final int finish_cash_card = 0x7f1001dd;
    public static final int finish_text = 0x7f1001de;
    public static final int firebase_database_url = 0x7f1001df;
    /**
     * The from_ names take eight values, 0x7f1001e0 to 0x7f1001e7.
     */
    public static final int from_change_btn_text = 0x7f1001e0;
    public static final int from_label = 0x7f1001e1;
    public static final int from_menu_text = 0x7f1001e2;
    public static final int from_other_title_text = 0x7f1001e3;
    public static final int from_scope_change_text = 0x7f1001e4;
    public static final int from_scope_change_title_text = 0x7f1001e5;
    public static final int from_scope_login_text = 0x7f1001e6;
    public static final int from_start_remove_btn_text = 0x7f1001e7;
    /**
     * gcm_defaultSenderId uses mixed case but still sorts before goods_name and the google_ names,
     * since its second letter 'c' is below 'o'. Its value is 0x7f1001e8, and the four google_
     * fields take 0x7f1001ea to 0x7f1001ed.
     */
    public static final int gcm_defaultSenderId = 0x7f1001e8;
    public static final int goods_name = 0x7f1001e9;
    public static final int google_api_key = 0x7f1001ea;
    public static final int google_app_id = 0x7f1001eb;
    public static final int google_crash_reporting_api_key = 0x7f1001ec;
    public static final int google_storage_bucket = 0x7f1001ed;
    public static final int halfway_c_attention_note_confirm_title = 0x7f1001ee;
    public static final int handle_after_close = 0x7f1001ef;
    public static final int handle_after_close_text = 0x7f1001f0;
    public static final int handle_branch_no = 0x7f1001f1;
    public static final int hibernate_tips_flag = 0x7f1001f2;
    public static final int in_app_review_use_flg = 0x7f1001f3;
    public static final int in_out_money_detail = 0x7f1001f4;
    /**
     * The in_out_push_popup names take three values, 0x7f1001f5 to 0x7f1001f7.
     */
    public static final int in_out_push_popup_cancel = 0x7f1001f5;
    public static final int in_out_push_popup_confirm = 0x7f1001f6;
    public static final int in_out_push_popup_title = 0x7f1001f7;
    public static final int indication_payment_all = 0x7f1001f8;
    public static final int input_bank_book = 0x7f1001f9;
    public static final int input_cash_card = 0x7f1001fa;
    public static final int input_content_change = 0x7f1001fb;
    public static final int input_money_label = 0x7f1001fc;
    public static final int interest_bearing_method = 0x7f1001fd;
    public static final int interest_rate = 0x7f1001fe;
    public static final int last_deposit_and_withdrawal_notification_userid_ = 0x7f1001ff;
    public static final int last_month = 0x7f100200;
    public static final int latest_date = 0x7f100201;
    public static final int leaving_finished_date = 0x7f100202;
    public static final int life_auth = 0x7f100203;
    public static final int limited_details_condition = 0x7f100204;
    public static final int limited_details_input_length = 0x7f100205;
    public static final int list_of_answers = 0x7f100206;
    public static final int loading = 0x7f100207;
    public static final int login_button = 0x7f100208;
    public static final int login_share_info_text = 0x7f100209;
    public static final int login_title = 0x7f10020a;
    /**
     * loss_report holds eight fields, 0x7f10020b to 0x7f100212, ordered by the word after the
     * prefix: confirm, then finish, then input.
     */
    public static final int loss_report_confirm_button_apply = 0x7f10020b;
    public static final int loss_report_confirm_button_stop = 0x7f10020c;
    public static final int loss_report_confirm_name = 0x7f10020d;
    public static final int loss_report_finish_button_close = 0x7f10020e;
    public static final int loss_report_finish_name = 0x7f10020f;
    public static final int loss_report_input_button_next = 0x7f100210;
    public static final int loss_report_input_name = 0x7f100211;
    public static final int loss_report_input_passbook_notice = 0x7f100212;
    /**
     * The lottery_ names take four values, 0x7f100213 to 0x7f100216.
     */
    public static final int lottery_date = 0x7f100213;
    public static final int lottery_group_no = 0x7f100214;
    public static final int lottery_no = 0x7f100215;
    public static final int lottery_publish_times = 0x7f100216;
    public static final int mail_address = 0x7f100217;
    /**
     * mail_address_regist uses six values, 0x7f100218 to 0x7f10021d. The _hint and _hint_confirm
     * fields are neighbours at 0x7f100219 and 0x7f10021a.
     */
    public static final int mail_address_regist_before_change = 0x7f100218;
    public static final int mail_address_regist_hint = 0x7f100219;
    public static final int mail_address_regist_hint_confirm = 0x7f10021a;
    public static final int mail_address_regist_registration = 0x7f10021b;
    public static final int mail_address_regist_requirements = 0x7f10021c;
    public static final int mail_address_regist_title = 0x7f10021d;
    /**
     * mail_receiver_confirm holds ten fields, 0x7f10021e to 0x7f100227. article comes before
     * article_multi, and attention_context before attention_multi, because a shorter name and an
     * earlier letter each sort first.
     */
    public static final int mail_receiver_confirm_article = 0x7f10021e;
    public static final int mail_receiver_confirm_article_multi = 0x7f10021f;
    public static final int mail_receiver_confirm_attention_context = 0x7f100220;
    public static final int mail_receiver_confirm_attention_multi = 0x7f100221;
    public static final int mail_receiver_confirm_attention_title = 0x7f100222;
    public static final int mail_receiver_confirm_cancel = 0x7f100223;
    public static final int mail_receiver_confirm_confirm = 0x7f100224;
    public static final int mail_receiver_confirm_mail_change = 0x7f100225;
    public static final int mail_receiver_confirm_sure = 0x7f100226;
    public static final int mail_receiver_confirm_title = 0x7f100227;
    /**
     * The main_footer names take five values, 0x7f100228 to 0x7f10022c.
     */
    public static final int main_footer_bank = 0x7f100228;
    public static final int main_footer_home = 0x7f100229;
    public static final int main_footer_list = 0x7f10022a;
    public static final int main_footer_notice = 0x7f10022b;
    public static final int main_footer_setting = 0x7f10022c;
    public static final int manual_shooting = 0x7f10022d;
    public static final int maturity = 0x7f10022e;
    public static final int max_length = 0x7f10022f;
    public static final int max_text = 0x7f100230;
    public static final int memo = 0x7f100231;
    public static final int message_loading = 0x7f100232;
    public static final int message_null = 0x7f100233;
    public static final int min_length = 0x7f100234;
    public static final int min_text = 0x7f100235;
    public static final int money_detail = 0x7f100236;
    public static final int month_specified = 0x7f100237;
    public static final int more_than_limited_money = 0x7f100238;
    /**
     * multiply_apply holds seven fields, 0x7f100239 to 0x7f10023f: two singles, then five
     * multiply_apply_send names.
     */
    public static final int multiply_apply_finished_title = 0x7f100239;
    public static final int multiply_apply_input_title = 0x7f10023a;
    public static final int multiply_apply_send_message = 0x7f10023b;
    public static final int multiply_apply_send_requirements = 0x7f10023c;
    public static final int multiply_apply_send_send = 0x7f10023d;
    public static final int multiply_apply_send_stop = 0x7f10023e;
    public static final int multiply_apply_send_title = 0x7f10023f;
    public static final int must_to_input = 0x7f100240;
    /**
     * The my_number names take eight values, 0x7f100241 to 0x7f100248. Seven are my_number_card
     * fields; the eighth, organ_donation, follows them because 'o' is above 'c'.
     */
    public static final int my_number_card_down1 = 0x7f100241;
    public static final int my_number_card_input_rule = 0x7f100242;
    public static final int my_number_card_name = 0x7f100243;
    public static final int my_number_card_positive = 0x7f100244;
    public static final int my_number_card_requirements = 0x7f100245;
    public static final int my_number_card_title_facade = 0x7f100246;
    public static final int my_number_card_title_facade_text = 0x7f100247;
    public static final int my_number_organ_donation = 0x7f100248;
    public static final int need_input_number_type = 0x7f100249;
    public static final int new_mail_address = 0x7f10024a;
    public static final int no_sharing_account_none = 0x7f10024b;
    public static final int no_sharing_account_title = 0x7f10024c;
    public static final int notice_item = 0x7f10024d;
    public static final int notice_item_check_content = 0x7f10024e;
    public static final int notice_of_deposit = 0x7f10024f;
    /**
     * The notice_text names take four values, 0x7f100250 to 0x7f100253.
     */
    public static final int notice_text_confirm_tel_number = 0x7f100250;
    public static final int notice_text_just_number = 0x7f100251;
    public static final int notice_text_max_length = 0x7f100252;
    public static final int notice_text_min_length = 0x7f100253;
    public static final int notification_help_text = 0x7f100254;
    public static final int now_share_account_info_scope = 0x7f100255;
    public static final int number_length_limited_input = 0x7f100256;
    public static final int numeric_string = 0x7f100257;
    /**
     * The ocr_ names take four values, 0x7f100258 to 0x7f10025b, and each _manual variant comes
     * right after its base name.
     */
    public static final int ocr_number_card_down = 0x7f100258;
    public static final int ocr_number_card_down_manual = 0x7f100259;
    public static final int ocr_photography_down = 0x7f10025a;
    public static final int ocr_photography_down_manual = 0x7f10025b;
    public static final int odd_input_confirm_title = 0x7f10025c;
    public static final int old_mail_address = 0x7f10025d;
    public static final int open_api_auth_approve_url = 0x7f10025e;
    public static final int open_api_auth_url = 0x7f10025f;
    public static final int output_money_label = 0x7f100260;
    /**
     * The passbook names span 17 fields, 0x7f100261 to 0x7f100271. passbook_list accounts for
     * twelve of them, starting at 0x7f100266.
     */
    public static final int passbook_detail = 0x7f100261;
    public static final int passbook_image_flag = 0x7f100262;
    public static final int passbook_item_list_money = 0x7f100263;
    public static final int passbook_item_normal_list_no_item = 0x7f100264;
    public static final int passbook_item_regular_list_no_item = 0x7f100265;
    public static final int passbook_list_account_number = 0x7f100266;
    public static final int passbook_list_account_title = 0x7f100267;
    public static final int passbook_list_account_value = 0x7f100268;
    public static final int passbook_list_card_loan_sub_title = 0x7f100269;
    public static final int passbook_list_card_loan_title = 0x7f10026a;
    public static final int passbook_list_free_title = 0x7f10026b;
    public static final int passbook_list_free_value = 0x7f10026c;
    public static final int passbook_list_loan_limit_title = 0x7f10026d;
    public static final int passbook_list_name_title = 0x7f10026e;
    public static final int passbook_list_settlement_title = 0x7f10026f;
    public static final int passbook_list_store_number = 0x7f100270;
    public static final int passbook_list_total_amount_title = 0x7f100271;
    public static final int passbookless_contract_account_chosen_article = 0x7f100272;
    public static final int passbookless_contract_account_chosen_title = 0x7f100273;
    /**
     * password_ holds 22 fields, 0x7f100274 to 0x7f100289: six password_change names, one
     * password_input name and 15 password_regist names.
     */
    public static final int password_change_add = 0x7f100274;
    public static final int password_change_after_confirm_password = 0x7f100275;
    public static final int password_change_after_password = 0x7f100276;
    public static final int password_change_before_password = 0x7f100277;
    public static final int password_change_password = 0x7f100278;
    public static final int password_change_requirements = 0x7f100279;
    public static final int password_input_text = 0x7f10027a;
    public static final int password_regist_confirm_password = 0x7f10027b;
    public static final int password_regist_option1 = 0x7f10027c;
    public static final int password_regist_option2 = 0x7f10027d;
    public static final int password_regist_option3 = 0x7f10027e;
    /**
     * password_regist_param has five fields, 0x7f10027f to 0x7f100283. mail comes before
     * mail_password because a name that is a prefix of another sorts first.
     */
    public static final int password_regist_param_confirm_mail = 0x7f10027f;
    public static final int password_regist_param_confirm_password = 0x7f100280;
    public static final int password_regist_param_mail = 0x7f100281;
    public static final int password_regist_param_mail_password = 0x7f100282;
    public static final int password_regist_param_password = 0x7f100283;
    public static final int password_regist_password = 0x7f100284;
    public static final int password_regist_password_omitted = 0x7f100285;
    public static final int password_regist_registration = 0x7f100286;
    public static final int password_regist_requirements = 0x7f100287;
    public static final int password_regist_set_requirements = 0x7f100288;
    public static final int password_regist_title = 0x7f100289;
    public static final int payment_money = 0x7f10028a;
    public static final int period_specified = 0x7f10028b;
    /**
     * The photography names take 21 values, 0x7f10028c to 0x7f1002a0.
     */
    public static final int photography_button_back = 0x7f10028c;
    public static final int photography_cancel = 0x7f10028d;
    public static final int photography_down = 0x7f10028e;
    public static final int photography_explanation_button = 0x7f10028f;
    public static final int photography_explanation_input_rule = 0x7f100290;
    public static final int photography_explanation_name = 0x7f100291;
    public static final int photography_explanation_organ_donation = 0x7f100292;
    public static final int photography_explanation_requirements = 0x7f100293;
    public static final int photography_explanation_title = 0x7f100294;
    public static final int photography_explanation_title_back = 0x7f100295;
    public static final int photography_explanation_title_facade = 0x7f100296;
    /**
     * photography_manager holds six fields, 0x7f100297 to 0x7f10029c.
     */
    public static final int photography_manager_facade_back_photo = 0x7f100297;
    public static final int photography_manager_facade_photo = 0x7f100298;
    public static final int photography_manager_my_number_card = 0x7f100299;
    public static final int photography_manager_photography_explanation = 0x7f10029a;
    public static final int photography_manager_text = 0x7f10029b;
    public static final int photography_manager_title = 0x7f10029c;
    public static final int photography_next = 0x7f10029d;
    public static final int photography_photo_cancel = 0x7f10029e;
    public static final int photography_up_back = 0x7f10029f;
    public static final int photography_up_positive = 0x7f1002a0;
    /**
     * The popinfo_ names form a block of 94 fields, 0x7f1002a1 to 0x7f1002fe, the second largest
     * prefix block after regular_.
     */
    public static final int popinfo_about_no_token = 0x7f1002a1;
    public static final int popinfo_about_title = 0x7f1002a2;
    public static final int popinfo_about_token_message = 0x7f1002a3;
    public static final int popinfo_about_token_title = 0x7f1002a4;
    public static final int popinfo_bluetooth_scan_interval = 0x7f1002a5;
    public static final int popinfo_class_inappmessageview = 0x7f1002a6;
    public static final int popinfo_class_list = 0x7f1002a7;
    public static final int popinfo_class_messageview = 0x7f1002a8;
    public static final int popinfo_class_popup = 0x7f1002a9;
    public static final int popinfo_class_segment = 0x7f1002aa;
    public static final int popinfo_class_settings = 0x7f1002ab;
    public static final int popinfo_date = 0x7f1002ac;
    public static final int popinfo_device_notification_settings_title = 0x7f1002ad;
    public static final int popinfo_enabled_default = 0x7f1002ae;
    public static final int popinfo_enabled_mismatch_message = 0x7f1002af;
    public static final int popinfo_enabled_mismatch_positive = 0x7f1002b0;
    public static final int popinfo_enabled_mismatch_title = 0x7f1002b1;
    public static final int popinfo_enabled_title = 0x7f1002b2;
    public static final int popinfo_error = 0x7f1002b3;
    public static final int popinfo_etc = 0x7f1002b4;
    public static final int popinfo_event_tracking_enabled_title = 0x7f1002b5;
    public static final int popinfo_eventaction_max_retry = 0x7f1002b6;
    public static final int popinfo_eventaction_timeout = 0x7f1002b7;
    /**
     * Related names such as the _default, _message and _title forms are separate ids, here
     * 0x7f1002b8, 0x7f1002b9 and 0x7f1002ba. They are adjacent only because of the sort order.
     */
    public static final int popinfo_getinfo_interval_default = 0x7f1002b8;
    public static final int popinfo_getinfo_interval_message = 0x7f1002b9;
    public static final int popinfo_getinfo_interval_title = 0x7f1002ba;
    public static final int popinfo_headsup_persistence_enabled_default = 0x7f1002bb;
    public static final int popinfo_headsup_persistence_enabled_title = 0x7f1002bc;
    public static final int popinfo_hrs_ago = 0x7f1002bd;
    public static final int popinfo_icon_desc_back = 0x7f1002be;
    public static final int popinfo_icon_desc_settings = 0x7f1002bf;
    public static final int popinfo_information = 0x7f1002c0;
    /**
     * popinfo_init holds 16 fields, 0x7f1002c1 to 0x7f1002d0. message comes before
     * message_analytics, and push_message before push_message_no_popup.
     */
    public static final int popinfo_init_agreement_message = 0x7f1002c1;
    public static final int popinfo_init_agreement_message_analytics = 0x7f1002c2;
    public static final int popinfo_init_background_location_image_title = 0x7f1002c3;
    public static final int popinfo_init_background_location_message = 0x7f1002c4;
    public static final int popinfo_init_background_location_negative = 0x7f1002c5;
    public static final int popinfo_init_background_location_positive = 0x7f1002c6;
    public static final int popinfo_init_background_location_title = 0x7f1002c7;
    public static final int popinfo_init_dont_allow = 0x7f1002c8;
    public static final int popinfo_init_location_message = 0x7f1002c9;
    public static final int popinfo_init_location_title = 0x7f1002ca;
    public static final int popinfo_init_push_message = 0x7f1002cb;
    public static final int popinfo_init_push_message_no_popup = 0x7f1002cc;
    public static final int popinfo_init_push_title = 0x7f1002cd;
    public static final int popinfo_init_segment_message = 0x7f1002ce;
    public static final int popinfo_init_segment_title = 0x7f1002cf;
    public static final int popinfo_init_skip = 0x7f1002d0;
    public static final int popinfo_job_id = 0x7f1002d1;
    public static final int popinfo_list_edit_header = 0x7f1002d2;
    public static final int popinfo_list_header = 0x7f1002d3;
    public static final int popinfo_list_no_messages = 0x7f1002d4;
    public static final int popinfo_list_settings = 0x7f1002d5;
    public static final int popinfo_loading = 0x7f1002d6;
    public static final int popinfo_location_enabled_default = 0x7f1002d7;
    public static final int popinfo_location_enabled_title = 0x7f1002d8;
    public static final int popinfo_location_interval_default = 0x7f1002d9;
    public static final int popinfo_location_mode_default = 0x7f1002da;
    public static final int popinfo_location_mode_title = 0x7f1002db;
    public static final int popinfo_location_settings_title = 0x7f1002dc;
    public static final int popinfo_message_connecting = 0x7f1002dd;
    public static final int popinfo_message_error_network = 0x7f1002de;
    public static final int popinfo_message_error_open_url = 0x7f1002df;
    public static final int popinfo_message_header = 0x7f1002e0;
    public static final int popinfo_message_not_found = 0x7f1002e1;
    public static final int popinfo_message_open_url = 0x7f1002e2;
    public static final int popinfo_messages_num_default = 0x7f1002e3;
    public static final int popinfo_mins_ago = 0x7f1002e4;
    public static final int popinfo_not_initialized = 0x7f1002e5;
    public static final int popinfo_not_registered = 0x7f1002e6;
    /**
     * The two notification_channel_importance fields are neighbours, 0x7f1002e7 and 0x7f1002e8.
     * The longer name follows the shorter one that is its prefix.
     */
    public static final int popinfo_notification_channel_importance = 0x7f1002e7;
    public static final int popinfo_notification_channel_importance_q_or_higher = 0x7f1002e8;
    public static final int popinfo_notification_channel_name = 0x7f1002e9;
    public static final int popinfo_popup_enabled_default = 0x7f1002ea;
    public static final int popinfo_popup_enabled_title = 0x7f1002eb;
    public static final int popinfo_popup_finish = 0x7f1002ec;
    public static final int popinfo_popup_show = 0x7f1002ed;
    public static final int popinfo_receive_settings_title = 0x7f1002ee;
    public static final int popinfo_receiving = 0x7f1002ef;
    public static final int popinfo_saving = 0x7f1002f0;
    public static final int popinfo_saving_failed = 0x7f1002f1;
    public static final int popinfo_segment_settings = 0x7f1002f2;
    public static final int popinfo_settings_header = 0x7f1002f3;
    public static final int popinfo_settings_invalid_number = 0x7f1002f4;
    public static final int popinfo_settings_title = 0x7f1002f5;
    public static final int popinfo_show_on_lockscreen_enabled_default = 0x7f1002f6;
    public static final int popinfo_show_on_lockscreen_enabled_title = 0x7f1002f7;
    public static final int popinfo_sound_enabled_default = 0x7f1002f8;
    public static final int popinfo_sound_enabled_title = 0x7f1002f9;
    public static final int popinfo_today = 0x7f1002fa;
    public static final int popinfo_vibration_enabled_default = 0x7f1002fb;
    public static final int popinfo_vibration_enabled_title = 0x7f1002fc;
    public static final int popinfo_webview_error = 0x7f1002fd;
    public static final int popinfo_yesterday = 0x7f1002fe;
    /**
     * The two privacy_policy names take 0x7f1002ff and 0x7f100300.
     */
    public static final int privacy_policy_open_type = 0x7f1002ff;
    public static final int privacy_policy_url = 0x7f100300;
    public static final int project_id = 0x7f100301;
    public static final int purpose_of_using_email_addresses = 0x7f100302;
    /**
     * The push_ names take 19 values, 0x7f100303 to 0x7f100315: four push_data_setting fields,
     * then 15 push_setting fields.
     */
    public static final int push_data_setting_day_set = 0x7f100303;
    public static final int push_data_setting_requirements = 0x7f100304;
    public static final int push_data_setting_set = 0x7f100305;
    public static final int push_data_setting_title = 0x7f100306;
    public static final int push_setting_data = 0x7f100307;
    public static final int push_setting_data2 = 0x7f100308;
    public static final int push_setting_description_1 = 0x7f100309;
    public static final int push_setting_description_2 = 0x7f10030a;
    public static final int push_setting_message_data = 0x7f10030b;
    public static final int push_setting_message_sunday = 0x7f10030c;
    public static final int push_setting_notification = 0x7f10030d;
    public static final int push_setting_notification_self_account = 0x7f10030e;
    public static final int push_setting_notification_set = 0x7f10030f;
    public static final int push_setting_notification_shared_account = 0x7f100310;
    public static final int push_setting_notification_timing = 0x7f100311;
    public static final int push_setting_requirements = 0x7f100312;
    public static final int push_setting_send = 0x7f100313;
    public static final int push_setting_sunday = 0x7f100314;
    public static final int push_setting_sunday_set = 0x7f100315;
    /**
     * The rav_ names take 43 values, 0x7f100316 to 0x7f100340. Before the detail run comes a
     * single field at 0x7f100316, and rav_detail itself holds 23 fields, 0x7f100317 to 0x7f10032d.
     */
    public static final int rav_app_rls_version_flg = 0x7f100316;
    public static final int rav_detail_base_price = 0x7f100317;
    public static final int rav_detail_deposit_number = 0x7f100318;
    public static final int rav_detail_fund_name = 0x7f100319;
    public static final int rav_detail_handle_amount = 0x7f10031a;
    public static final int rav_detail_handle_date_number = 0x7f10031b;
    public static final int rav_detail_handle_period = 0x7f10031c;
    public static final int rav_detail_initial_value = 0x7f10031d;
    public static final int rav_detail_insurance_company = 0x7f10031e;
    public static final int rav_detail_interest_rate = 0x7f10031f;
    public static final int rav_detail_issue_date = 0x7f100320;
    public static final int rav_detail_maturity = 0x7f100321;
    public static final int rav_detail_number = 0x7f100322;
    public static final int rav_detail_possession_type = 0x7f100323;
    public static final int rav_detail_redemption_date = 0x7f100324;
    public static final int rav_detail_reference = 0x7f100325;
    public static final int rav_detail_reference_date = 0x7f100326;
    public static final int rav_detail_securities_ranch_number = 0x7f100327;
    public static final int rav_detail_summary = 0x7f100328;
    public static final int rav_detail_times = 0x7f100329;
    public static final int rav_detail_title = 0x7f10032a;
    public static final int rav_detail_trading_name = 0x7f10032b;
    public static final int rav_detail_units_owned_number = 0x7f10032c;
    public static final int rav_detail_valuation = 0x7f10032d;
    /**
     * rav_list holds 19 fields, 0x7f10032e to 0x7f100340. rav_list_card_Loans_pie sorts before
     * rav_list_common_pie because 'a' is below 'o', so its capital L never decides the order.
     */
    public static final int rav_list_balance_title = 0x7f10032e;
    public static final int rav_list_bond_pie = 0x7f10032f;
    public static final int rav_list_bond_pie_text = 0x7f100330;
    public static final int rav_list_card_Loans_pie = 0x7f100331;
    public static final int rav_list_common_pie = 0x7f100332;
    public static final int rav_list_deposit_text = 0x7f100333;
    public static final int rav_list_fixed_term_pie = 0x7f100334;
    public static final int rav_list_insurance = 0x7f100335;
    public static final int rav_list_insurance_detail_text = 0x7f100336;
    public static final int rav_list_insurance_text = 0x7f100337;
    public static final int rav_list_investment_trust_pie = 0x7f100338;
    public static final int rav_list_investment_trust_pie_text = 0x7f100339;
    public static final int rav_list_money = 0x7f10033a;
    public static final int rav_list_notice_pie = 0x7f10033b;
    public static final int rav_list_periodic_deposits_pie = 0x7f10033c;
    public static final int rav_list_present_pie = 0x7f10033d;
    public static final int rav_list_reserve_term_pie = 0x7f10033e;
    public static final int rav_list_savings_pie = 0x7f10033f;
    public static final int rav_list_tax_preparation_pie = 0x7f100340;
    /**
     * reference, refresh and refresh_date take 0x7f100341 to 0x7f100343, ahead of the regular
     * names, because "ref" sorts before "reg".
     */
    public static final int reference = 0x7f100341;
    public static final int refresh = 0x7f100342;
    public static final int refresh_date = 0x7f100343;
    /**
     * The regular names form the largest prefix block, 116 fields from 0x7f100344 to 0x7f1003b7.
     * The bare name regular takes the first value.
     */
    public static final int regular = 0x7f100344;
    /**
     * regular_c holds 60 fields, 0x7f100345 to 0x7f100380: 14 content_confirm, 4 details_chosen,
     * 16 method_chosen, 22 transaction_done and 4 transaction_execute, which adds up to 60.
     */
    public static final int regular_c_content_confirm_account = 0x7f100345;
    public static final int regular_c_content_confirm_account_number = 0x7f100346;
    public static final int regular_c_content_confirm_article = 0x7f100347;
    public static final int regular_c_content_confirm_c_account_change = 0x7f100348;
    public static final int regular_c_content_confirm_c_method = 0x7f100349;
    public static final int regular_c_content_confirm_c_text = 0x7f10034a;
    public static final int regular_c_content_confirm_deposit_amount = 0x7f10034b;
    public static final int regular_c_content_confirm_deposit_date = 0x7f10034c;
    public static final int regular_c_content_confirm_deposit_period = 0x7f10034d;
    public static final int regular_c_content_confirm_due_date = 0x7f10034e;
    public static final int regular_c_content_confirm_next = 0x7f10034f;
    public static final int regular_c_content_confirm_product_name = 0x7f100350;
    public static final int regular_c_content_confirm_rate = 0x7f100351;
    public static final int regular_c_content_confirm_title = 0x7f100352;
    public static final int regular_c_details_chosen_article = 0x7f100353;
    public static final int regular_c_details_chosen_deposit = 0x7f100354;
    public static final int regular_c_details_chosen_maturity = 0x7f100355;
    public static final int regular_c_details_chosen_title = 0x7f100356;
    public static final int regular_c_method_chosen_account = 0x7f100357;
    public static final int regular_c_method_chosen_amount = 0x7f100358;
    public static final int regular_c_method_chosen_article = 0x7f100359;
    public static final int regular_c_method_chosen_date = 0x7f10035a;
    public static final int regular_c_method_chosen_deposit_amount = 0x7f10035b;
    public static final int regular_c_method_chosen_deposit_period = 0x7f10035c;
    public static final int regular_c_method_chosen_due_date = 0x7f10035d;
    public static final int regular_c_method_chosen_halfway_cancel = 0x7f10035e;
    public static final int regular_c_method_chosen_handling_at_maturity = 0x7f10035f;
    public static final int regular_c_method_chosen_immediate_cancel = 0x7f100360;
    public static final int regular_c_method_chosen_maturity_cancel = 0x7f100361;
    public static final int regular_c_method_chosen_name = 0x7f100362;
    public static final int regular_c_method_chosen_next = 0x7f100363;
    public static final int regular_c_method_chosen_rate = 0x7f100364;
    public static final int regular_c_method_chosen_regular_account_number = 0x7f100365;
    public static final int regular_c_method_chosen_title = 0x7f100366;
    /**
     * regular_c_transaction_done is the largest regular_c run, with 22 fields from 0x7f100367 to
     * 0x7f10037c.
     */
    public static final int regular_c_transaction_done_account = 0x7f100367;
    public static final int regular_c_transaction_done_article = 0x7f100368;
    public static final int regular_c_transaction_done_cancel_method = 0x7f100369;
    public static final int regular_c_transaction_done_cancel_rate = 0x7f10036a;
    public static final int regular_c_transaction_done_close_btn = 0x7f10036b;
    public static final int regular_c_transaction_done_content = 0x7f10036c;
    public static final int regular_c_transaction_done_date = 0x7f10036d;
    public static final int regular_c_transaction_done_deposit_amount = 0x7f10036e;
    public static final int regular_c_transaction_done_deposit_period = 0x7f10036f;
    public static final int regular_c_transaction_done_due_date = 0x7f100370;
    public static final int regular_c_transaction_done_halfway_cancel = 0x7f100371;
    public static final int regular_c_transaction_done_immediate_cancel = 0x7f100372;
    public static final int regular_c_transaction_done_maturity_cancel = 0x7f100373;
    public static final int regular_c_transaction_done_next_page = 0x7f100374;
    public static final int regular_c_transaction_done_payment_amount = 0x7f100375;
    public static final int regular_c_transaction_done_payment_date = 0x7f100376;
    public static final int regular_c_transaction_done_pretax_interest = 0x7f100377;
    public static final int regular_c_transaction_done_product_name = 0x7f100378;
    public static final int regular_c_transaction_done_rate = 0x7f100379;
    public static final int regular_c_transaction_done_regular_account_number = 0x7f10037a;
    public static final int regular_c_transaction_done_tax = 0x7f10037b;
    public static final int regular_c_transaction_done_title = 0x7f10037c;
    public static final int regular_c_transaction_execute_action_btn = 0x7f10037d;
    public static final int regular_c_transaction_execute_article = 0x7f10037e;
    public static final int regular_c_transaction_execute_pwd_hint = 0x7f10037f;
    public static final int regular_c_transaction_execute_title = 0x7f100380;
    /**
     * regular_detail takes three values, 0x7f100381 to 0x7f100383, between the regular_c and
     * regular_t runs because 'd' falls between 'c' and 't'.
     */
    public static final int regular_detail_contents = 0x7f100381;
    public static final int regular_detail_sub_title = 0x7f100382;
    public static final int regular_detail_title = 0x7f100383;
    /**
     * regular_t holds 47 fields, 0x7f100384 to 0x7f1003b2, split as 9 amount_input, 12
     * content_confirm, 11 content_input, 1 content_triangle, 4 product_chosen, 2 product_explain,
     * 4 transaction_done and 4 transaction_execute.
     */
    public static final int regular_t_amount_input_account = 0x7f100384;
    public static final int regular_t_amount_input_article = 0x7f100385;
    public static final int regular_t_amount_input_balance = 0x7f100386;
    public static final int regular_t_amount_input_deposit_amount = 0x7f100387;
    public static final int regular_t_amount_input_hint = 0x7f100388;
    public static final int regular_t_amount_input_jp_unit = 0x7f100389;
    public static final int regular_t_amount_input_next = 0x7f10038a;
    public static final int regular_t_amount_input_product_name = 0x7f10038b;
    public static final int regular_t_amount_input_title = 0x7f10038c;
    public static final int regular_t_content_confirm_account = 0x7f10038d;
    public static final int regular_t_content_confirm_amount = 0x7f10038e;
    public static final int regular_t_content_confirm_article = 0x7f10038f;
    public static final int regular_t_content_confirm_deposit_amount = 0x7f100390;
    public static final int regular_t_content_confirm_deposit_date = 0x7f100391;
    public static final int regular_t_content_confirm_deposit_period = 0x7f100392;
    public static final int regular_t_content_confirm_due_date = 0x7f100393;
    public static final int regular_t_content_confirm_handling_at_maturity = 0x7f100394;
    public static final int regular_t_content_confirm_next = 0x7f100395;
    public static final int regular_t_content_confirm_product_name = 0x7f100396;
    public static final int regular_t_content_confirm_rate = 0x7f100397;
    public static final int regular_t_content_confirm_title = 0x7f100398;
    public static final int regular_t_content_input_account = 0x7f100399;
    public static final int regular_t_content_input_article = 0x7f10039a;
    /**
     * depositPeriod and depositPeriod_lbl are adjacent ids, 0x7f10039b and 0x7f10039c. The same
     * prefix-first rule places maturityHandling before maturityHandling_lbl further down.
     */
    public static final int regular_t_content_input_depositPeriod = 0x7f10039b;
    public static final int regular_t_content_input_depositPeriod_lbl = 0x7f10039c;
    public static final int regular_t_content_input_help = 0x7f10039d;
    public static final int regular_t_content_input_maturityHandling = 0x7f10039e;
    public static final int regular_t_content_input_maturityHandling_lbl = 0x7f10039f;
    public static final int regular_t_content_input_next = 0x7f1003a0;
    public static final int regular_t_content_input_product_depositAmount = 0x7f1003a1;
    public static final int regular_t_content_input_product_name = 0x7f1003a2;
    public static final int regular_t_content_input_title = 0x7f1003a3;
    public static final int regular_t_content_triangle = 0x7f1003a4;
    public static final int regular_t_product_chosen_article = 0x7f1003a5;
    public static final int regular_t_product_chosen_article_account = 0x7f1003a6;
    public static final int regular_t_product_chosen_balance_money_text = 0x7f1003a7;
    public static final int regular_t_product_chosen_title = 0x7f1003a8;
    public static final int regular_t_product_explain_confirm = 0x7f1003a9;
    public static final int regular_t_product_explain_product_name = 0x7f1003aa;
    public static final int regular_t_transaction_done_article = 0x7f1003ab;
    public static final int regular_t_transaction_done_close_btn = 0x7f1003ac;
    public static final int regular_t_transaction_done_next_page = 0x7f1003ad;
    public static final int regular_t_transaction_done_title = 0x7f1003ae;
    public static final int regular_t_transaction_execute_action_btn = 0x7f1003af;
    public static final int regular_t_transaction_execute_article = 0x7f1003b0;
    public static final int regular_t_transaction_execute_pwd_hint = 0x7f1003b1;
    public static final int regular_t_transaction_execute_title = 0x7f1003b2;
    /**
     * regular_transaction_chosen closes the regular block with five fields, 0x7f1003b3 to
     * 0x7f1003b7. It sorts after regular_t because "tr" comes after "t_" ('r' is above '_').
     */
    public static final int regular_transaction_chosen_c_article = 0x7f1003b3;
    public static final int regular_transaction_chosen_c_article_btn = 0x7f1003b4;
    public static final int regular_transaction_chosen_t_article = 0x7f1003b5;
    public static final int regular_transaction_chosen_t_article_btn = 0x7f1003b6;
    public static final int regular_transaction_chosen_title = 0x7f1003b7;
    /**
     * The two relationship names take 0x7f1003b8 and 0x7f1003b9.
     */
    public static final int relationship_info_regist_dropdown_relationship = 0x7f1003b8;
    public static final int relationship_with_you = 0x7f1003b9;
    public static final int remove_confirm_text = 0x7f1003ba;
    public static final int remove_share_info_text = 0x7f1003bb;
    public static final int resume_sharing = 0x7f1003bc;
    /**
     * The scope_login names take three values, 0x7f1003bd to 0x7f1003bf.
     */
    public static final int scope_login_back = 0x7f1003bd;
    public static final int scope_login_next = 0x7f1003be;
    public static final int scope_login_notice_text = 0x7f1003bf;
    public static final int search_button_text = 0x7f1003c0;
    public static final int search_menu_title = 0x7f1003c1;
    public static final int search_result_label = 0x7f1003c2;
    /**
     * The section_ names take three values, 0x7f1003c3 to 0x7f1003c5.
     */
    public static final int section_last_month = 0x7f1003c3;
    public static final int section_this_month = 0x7f1003c4;
    public static final int section_today = 0x7f1003c5;
    public static final int select_detailed_intelligence = 0x7f1003c6;
    /**
     * server_auth holds five fields, 0x7f1003c7 to 0x7f1003cb. pwd_hint, pwd_input and pwd_link
     * follow one another in letter order.
     */
    public static final int server_auth_certification = 0x7f1003c7;
    public static final int server_auth_numeric_string = 0x7f1003c8;
    public static final int server_auth_pwd_hint = 0x7f1003c9;
    public static final int server_auth_pwd_input = 0x7f1003ca;
    public static final int server_auth_pwd_link = 0x7f1003cb;
    /**
     * The setting_ names take five values, 0x7f1003cc to 0x7f1003d0.
     */
    public static final int setting_auth = 0x7f1003cc;
    public static final int setting_mail_change = 0x7f1003cd;
    public static final int setting_notice_set = 0x7f1003ce;
    public static final int setting_password_change = 0x7f1003cf;
    public static final int setting_password_omitted = 0x7f1003d0;
    /**
     * The share names split into three runs: share_ with ten fields (0x7f1003d1 to 0x7f1003da),
     * shared_ with eleven (0x7f1003db to 0x7f1003e5) and sharing_ with seven (0x7f1003e6 to
     * 0x7f1003ec).
     */
    public static final int share_account = 0x7f1003d1;
    public static final int share_account_info = 0x7f1003d2;
    public static final int share_account_info_scope = 0x7f1003d3;
    public static final int share_button_back = 0x7f1003d4;
    public static final int share_button_next = 0x7f1003d5;
    public static final int share_customer_name = 0x7f1003d6;
    public static final int share_person_account = 0x7f1003d7;
    public static final int share_person_name = 0x7f1003d8;
    public static final int share_register_notice_text = 0x7f1003d9;
    public static final int share_relationship = 0x7f1003da;
    public static final int shared_account_button_next = 0x7f1003db;
    public static final int shared_account_none = 0x7f1003dc;
    public static final int shared_account_number = 0x7f1003dd;
    public static final int shared_account_number_branch = 0x7f1003de;
    public static final int shared_account_other_relationship = 0x7f1003df;
    public static final int shared_account_relationship = 0x7f1003e0;
    public static final int shared_activity_input_required = 0x7f1003e1;
    public static final int shared_activity_type_below = 0x7f1003e2;
    public static final int shared_name = 0x7f1003e3;
    public static final int shared_show_balance_no = 0x7f1003e4;
    public static final int shared_show_balance_yes = 0x7f1003e5;
    public static final int sharing_account_none = 0x7f1003e6;
    public static final int sharing_account_services_title = 0x7f1003e7;
    public static final int sharing_account_services_using = 0x7f1003e8;
    public static final int sharing_account_title = 0x7f1003e9;
    public static final int sharing_account_viewers = 0x7f1003ea;
    public static final int sharing_stopping = 0x7f1003eb;
    public static final int sharing_using = 0x7f1003ec;
    /**
     * The show_ names take three values, 0x7f1003ed to 0x7f1003ef. They are separate from the
     * shared_show_balance fields at 0x7f1003e4 and 0x7f1003e5.
     */
    public static final int show_balance_no = 0x7f1003ed;
    public static final int show_balance_yes = 0x7f1003ee;
    public static final int show_collection_details = 0x7f1003ef;
    /**
     * The two sign_ fields take 0x7f1003f0 and 0x7f1003f1.
     */
    public static final int sign_asterisk = 0x7f1003f0;
    public static final int sign_me = 0x7f1003f1;
    public static final int spec_various_apply_select_requirements = 0x7f1003f2;
    public static final int spinner_share_relationship = 0x7f1003f3;
    public static final int start_date = 0x7f1003f4;
    public static final int status_bar_notification_info_overflow = 0x7f1003f5;
    public static final int sub_account_delete_button = 0x7f1003f6;
    public static final int sub_account_delete_text = 0x7f1003f7;
    public static final int subtraction_balance = 0x7f1003f8;
    public static final int t_items_compositive_account_chosen_article = 0x7f1003f9;
    public static final int t_items_compositive_account_chosen_title = 0x7f1003fa;
    public static final int taxation_kind = 0x7f1003fb;
    public static final int telephone_number = 0x7f1003fc;
    public static final int term = 0x7f1003fd;
    public static final int text_explanation = 0x7f1003fe;
    public static final int this_month = 0x7f1003ff;
    public static final int timing_help_text = 0x7f100400;
    public static final int title_balance_text_show = 0x7f100401;
    public static final int to_label = 0x7f100402;
    public static final int to_menu_btn_text = 0x7f100403;
    public static final int to_pause_sharing = 0x7f100404;
    /**
     * transact_date (0x7f100405) comes before the transaction_ names because '_' (0x5F) sorts
     * below 'i' (0x69). The three transaction_ fields follow at 0x7f100406 to 0x7f100408.
     */
    public static final int transact_date = 0x7f100405;
    public static final int transaction_contents = 0x7f100406;
    public static final int transaction_date = 0x7f100407;
    public static final int transaction_money = 0x7f100408;
    public static final int two_year_less_interest_rate = 0x7f100409;
    public static final int ui_manager_title = 0x7f10040a;
    public static final int unit_million = 0x7f10040b;
    /**
     * The use_memo names take four values, 0x7f10040c to 0x7f10040f.
     */
    public static final int use_memo = 0x7f10040c;
    public static final int use_memo_cancel = 0x7f10040d;
    public static final int use_memo_ok = 0x7f10040e;
    public static final int use_memo_prompt = 0x7f10040f;
    public static final int use_start_text = 0x7f100410;
    public static final int user_agent_prefix = 0x7f100411;
    /**
     * various_apply holds six fields, 0x7f100412 to 0x7f100417: three eula names, then three
     * select names.
     */
    public static final int various_apply_eula_agree = 0x7f100412;
    public static final int various_apply_eula_name = 0x7f100413;
    public static final int various_apply_eula_title = 0x7f100414;
    public static final int various_apply_select_name = 0x7f100415;
    public static final int various_apply_select_requirements = 0x7f100416;
    public static final int various_apply_select_title = 0x7f100417;
    /**
     * The version_update names take five values, 0x7f100418 to 0x7f10041c.
     */
    public static final int version_update_detail = 0x7f100418;
    public static final int version_update_message = 0x7f100419;
    public static final int version_update_next = 0x7f10041a;
    public static final int version_update_ok = 0x7f10041b;
    public static final int version_update_title = 0x7f10041c;
    public static final int visit_reservation_system = 0x7f10041d;
    public static final int wavy_line = 0x7f10041e;
    public static final int web_contents_file_path = 0x7f10041f;
    /**
     * The withdrawal names take five values, 0x7f100420 to 0x7f100424: three withdrawal_details
     * fields, then two withdrawal_notice fields.
     */
    public static final int withdrawal_details_all = 0x7f100420;
    public static final int withdrawal_details_condition = 0x7f100421;
    public static final int withdrawal_details_no = 0x7f100422;
    public static final int withdrawal_notice_no = 0x7f100423;
    public static final int withdrawal_notice_yes = 0x7f100424;
    /**
     * Last field, holding 0x7f100425, which is 0x7f100000 plus 1061. That matches 1062 fields
     * numbered from zero, so each value from the first to the last is used exactly once.
     */
    public static final int year_month_day = 0x7f100425;

    /**
     * The class's only constructor is private, and nothing in the class calls it, so no instance
     * is ever created. It also blocks subclassing, on top of the final modifier.
     */
    private R$string() {
    }
}
