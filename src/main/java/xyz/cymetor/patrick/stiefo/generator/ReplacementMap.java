/*
 * Fixed lookup from the uppercase markers that Parse's rules create to letter clusters; several
 * spellings share one marker, so E always expands to ei.
 */
package xyz.cymetor.patrick.stiefo.generator;

import java.util.HashMap;

public final class ReplacementMap extends HashMap<String, String> {
    public ReplacementMap() {
        super();
        put("Z", "sch");
        put("C", "ch");
        put("D", "nd");
        put("G", "ng");
        put("X", "cht");
        put("S", "st");
        put("P", "sp");
        put("F", "pf");
        put("E", "ei");
        put("O", "eu");
        put("N", "nt");
        put("K", "nk");
        put("U", "au");
    }
}
