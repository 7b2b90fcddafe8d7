/*
 * Wraps a long key code in a value type whose equality, hash and text depend only on that number,
 * and exposes a few named key codes as static longs. When the class is first initialized, its
 * static block calls s_2.g once for each listed integer, in the order written. It keeps the return
 * value in a named field for ten of those calls and discards the rest. The static areEqual
 * compares raw longs directly, so callers holding bare key codes need not build Key2 instances.
 */
package input;

import androidx.activity.s_2;

import kotlin.jvm.JvmInline;

@JvmInline
public final class Key2 {
    /**
     * The only state, and it is final, so an instance keeps one value for its lifetime; that keeps
     * equals and hashCode stable when it is used as a map key.
     */
    public final long keyCode;

    /**
     * Any long is accepted, including negative values; no range check is made.
     */
    public Key2(long keyCode) {
        this.keyCode = keyCode;
    }

    /**
     * Plain numeric comparison of two raw key codes with no object allocation; for example
     * areEqual(7, 7) is true and areEqual(7, 8) is false.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    /**
     * Returns false for null or any non-Key2 object, so a boxed Long holding the same number is
     * not equal; two instances built from 7 and 7 are equal.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Key2)) {
            return false;
        }
        return this.keyCode == ((Key2) obj).keyCode;
    }

    /**
     * Matches equals by hashing only keyCode; Long.hashCode folds the high 32 bits into the low
     * ones, so a code of 7 hashes to 7.
     */
    public final int hashCode() {
        return Long.hashCode(this.keyCode);
    }

    /**
     * Prints the number in decimal with no name lookup, e.g. "Key code: 7".
     */
    public final String toString() {
        return "Key code: " + this.keyCode;
    }

    /**
     * An int compile-time constant, unlike the long fields below, so comparing it with a keyCode
     * widens it to long.
     */
    public static final int Unknown = 0;

    static {
        s_2.g(0);
        s_2.g(1);
        s_2.g(2);
        s_2.g(3);
        // Back holds the result of s_2.g(4), not 4 itself, so compare keyCode against this field
        // rather than the literal.
        Back = s_2.g(4);
        s_2.g(259);
        s_2.g(260);
        s_2.g(261);
        s_2.g(262);
        s_2.g(263);
        s_2.g(280);
        s_2.g(281);
        s_2.g(282);
        s_2.g(283);
        s_2.g(5);
        s_2.g(6);
        // The five Direction fields come from the consecutive arguments 19 through 23, assigned in
        // that order.
        DirectionUp = s_2.g(19);
        DirectionDown = s_2.g(20);
        DirectionLeft = s_2.g(21);
        DirectionRight = s_2.g(22);
        DirectionCenter = s_2.g(23);
        s_2.g(268);
        s_2.g(269);
        s_2.g(270);
        s_2.g(271);
        s_2.g(24);
        s_2.g(25);
        s_2.g(26);
        s_2.g(27);
        s_2.g(28);
        s_2.g(7);
        s_2.g(8);
        s_2.g(9);
        s_2.g(10);
        s_2.g(11);
        s_2.g(12);
        s_2.g(13);
        s_2.g(14);
        s_2.g(15);
        s_2.g(16);
        s_2.g(81);
        s_2.g(69);
        s_2.g(17);
        s_2.g(70);
        s_2.g(18);
        s_2.g(29);
        s_2.g(30);
        s_2.g(31);
        s_2.g(32);
        s_2.g(33);
        s_2.g(34);
        s_2.g(35);
        s_2.g(36);
        s_2.g(37);
        s_2.g(38);
        s_2.g(39);
        s_2.g(40);
        s_2.g(41);
        s_2.g(42);
        s_2.g(43);
        s_2.g(44);
        s_2.g(45);
        s_2.g(46);
        s_2.g(47);
        s_2.g(48);
        s_2.g(49);
        s_2.g(50);
        s_2.g(51);
        s_2.g(52);
        s_2.g(53);
        s_2.g(54);
        s_2.g(55);
        s_2.g(56);
        s_2.g(57);
        s_2.g(58);
        s_2.g(59);
        s_2.g(60);
        Tab = s_2.g(61);
        s_2.g(62);
        s_2.g(63);
        s_2.g(64);
        s_2.g(65);
        Enter = s_2.g(66);
        s_2.g(67);
        s_2.g(112);
        // Escape is assigned from the call with 111, which runs after the call with 112; every
        // call in the block finishes before another class can read any field.
        Escape = s_2.g(111);
        s_2.g(113);
        s_2.g(114);
        s_2.g(115);
        s_2.g(116);
        s_2.g(117);
        s_2.g(118);
        s_2.g(119);
        s_2.g(120);
        s_2.g(121);
        s_2.g(122);
        s_2.g(123);
        s_2.g(124);
        s_2.g(277);
        s_2.g(278);
        s_2.g(279);
        s_2.g(68);
        s_2.g(71);
        s_2.g(72);
        s_2.g(76);
        s_2.g(73);
        s_2.g(74);
        s_2.g(75);
        s_2.g(77);
        s_2.g(78);
        s_2.g(79);
        s_2.g(80);
        s_2.g(82);
        s_2.g(83);
        s_2.g(84);
        s_2.g(92);
        s_2.g(93);
        s_2.g(94);
        s_2.g(95);
        s_2.g(96);
        s_2.g(97);
        s_2.g(98);
        s_2.g(99);
        s_2.g(100);
        s_2.g(101);
        s_2.g(102);
        s_2.g(103);
        s_2.g(104);
        s_2.g(105);
        s_2.g(106);
        s_2.g(107);
        s_2.g(108);
        s_2.g(109);
        s_2.g(110);
        s_2.g(188);
        s_2.g(189);
        s_2.g(190);
        s_2.g(191);
        s_2.g(192);
        s_2.g(193);
        s_2.g(194);
        s_2.g(195);
        s_2.g(196);
        s_2.g(197);
        s_2.g(198);
        s_2.g(199);
        s_2.g(200);
        s_2.g(201);
        s_2.g(202);
        s_2.g(203);
        s_2.g(125);
        s_2.g(131);
        s_2.g(132);
        s_2.g(133);
        s_2.g(134);
        s_2.g(135);
        s_2.g(136);
        s_2.g(137);
        s_2.g(138);
        s_2.g(139);
        s_2.g(140);
        s_2.g(141);
        s_2.g(142);
        s_2.g(143);
        s_2.g(144);
        s_2.g(145);
        s_2.g(146);
        s_2.g(147);
        s_2.g(148);
        s_2.g(149);
        s_2.g(150);
        s_2.g(151);
        s_2.g(152);
        s_2.g(153);
        s_2.g(154);
        s_2.g(155);
        s_2.g(156);
        s_2.g(157);
        s_2.g(158);
        s_2.g(159);
        // NumPadEnter comes from argument 160 while Enter comes from 66, so code that handles both
        // keys must compare against each field.
        NumPadEnter = s_2.g(160);
        s_2.g(161);
        s_2.g(162);
        s_2.g(163);
        s_2.g(126);
        s_2.g(127);
        s_2.g(85);
        s_2.g(86);
        s_2.g(130);
        s_2.g(87);
        s_2.g(88);
        s_2.g(89);
        s_2.g(90);
        s_2.g(128);
        s_2.g(222);
        s_2.g(129);
        s_2.g(226);
        s_2.g(272);
        s_2.g(273);
        s_2.g(274);
        s_2.g(275);
        s_2.g(91);
        s_2.g(164);
        s_2.g(165);
        s_2.g(166);
        s_2.g(167);
        s_2.g(168);
        s_2.g(169);
        s_2.g(170);
        s_2.g(171);
        s_2.g(172);
        s_2.g(173);
        s_2.g(174);
        s_2.g(175);
        s_2.g(176);
        s_2.g(177);
        s_2.g(178);
        s_2.g(179);
        s_2.g(180);
        s_2.g(181);
        s_2.g(182);
        s_2.g(183);
        s_2.g(184);
        s_2.g(185);
        s_2.g(186);
        s_2.g(187);
        s_2.g(204);
        s_2.g(205);
        s_2.g(206);
        s_2.g(207);
        s_2.g(208);
        s_2.g(209);
        s_2.g(210);
        s_2.g(211);
        s_2.g(212);
        s_2.g(213);
        s_2.g(214);
        s_2.g(215);
        s_2.g(216);
        s_2.g(217);
        s_2.g(218);
        s_2.g(219);
        s_2.g(220);
        s_2.g(221);
        s_2.g(223);
        s_2.g(224);
        s_2.g(276);
        s_2.g(225);
        s_2.g(229);
        s_2.g(230);
        s_2.g(231);
        s_2.g(232);
        s_2.g(233);
        s_2.g(234);
        s_2.g(235);
        s_2.g(236);
        s_2.g(237);
        s_2.g(238);
        s_2.g(239);
        s_2.g(240);
        s_2.g(241);
        s_2.g(242);
        s_2.g(243);
        s_2.g(244);
        s_2.g(245);
        s_2.g(246);
        s_2.g(247);
        s_2.g(248);
        s_2.g(249);
        s_2.g(250);
        s_2.g(251);
        s_2.g(252);
        s_2.g(253);
        s_2.g(254);
        s_2.g(255);
        s_2.g(256);
        s_2.g(257);
        s_2.g(258);
        s_2.g(264);
        s_2.g(265);
        s_2.g(266);
        s_2.g(267);
        s_2.g(284);
        s_2.g(285);
        s_2.g(286);
        s_2.g(287);
        s_2.g(288);
    }

    /**
     * These blank finals are declared after the static block; Java still lets that block assign
     * them, because assignment is not a forward use, and each gets exactly one assignment there.
     */
    public static final long Back;
    public static final long DirectionUp;
    public static final long DirectionDown;
    public static final long DirectionLeft;
    public static final long DirectionRight;
    public static final long DirectionCenter;
    public static final long Tab;
    public static final long Enter;
    public static final long Escape;
    public static final long NumPadEnter;
}
