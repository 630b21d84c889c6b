/*
 * Turns one word into space-separated letter tokens: it lowercases the word, runs the ordered
 * RULES rewrites that simplify spellings and fold letter clusters into single uppercase markers,
 * and handles c between vowels. It then splits the text into characters and expands each marker
 * back to its cluster through REPLACEMENTS, so both tables must agree on the marker letters.
 */
package xyz.cymetor.patrick.stiefo.generator;

import android.text.TextUtils;

import java.util.LinkedList;

public abstract class Parse {

    /**
     * Applied top to bottom with replaceAll, so order matters: the vowel-then-sst lookbehind rule
     * must precede the general sst rule, and sch and cht must precede ch. Spaces that rules insert
     * keep later rules from matching across the split and are deleted by the whitespace rule near
     * the end. Example: schicht becomes Zicht, then ZiX.
     */
    public final static String[][] RULES = new String[][] {
            {"[éèê]", "e"},
            {"^viel", "fil"},
            {"iell", "i ell"},
            {"beein", "be ein"},
            {"ouille", "ui"},
            {"ouette", "uet"},
            {"boulevard", "bulewar"},
            {"ressourc", "resurs"},
            {"portemonnaie", "portmonä"},
            {"saison", "säson"},
            {"tabloid", "tebloid"},
            {"niveau", "niwo"},
            {"^online", "onlein"},
            {"^sco", "sko"},
            {"(?<!au)ff", "f"},
            {"(?<=[aeiouäöüy])sst", "st"},
            {"sst", "sS"},
            {"(?<=[aeiouäöüy])ss", "s"},
            {"(?<=[aeiouäöüy])tz", "z"},
            {"([a-zäöü])\\1+", "$1"},
            {"vater", "fater"},
            {"virus", "wirus"},
            {"reserv", "reserw"},
            {"manöv", "manöw"},
            {"niveau", "reserw"},
            {"leviten", "lewiten"},
            {"vehemenz", "wehemenz"},
            {"gravierend", "grawierend"},
            {"va", "wa"},
            {"ive$", "iwe"},
            {"ives$", "iwes"},
            {"iven$", "iwen"},
            {"prov", "prow"},
            {"versio", "wersio"},
            {"univers", "uniwers"},
            {"v", "f"},
            {"neur$", "nör"},
            {"nieur$", "niö"},
            {"sieur$", "siö"},
            {"oun", "aun"},
            {"out", "aut"},
            {"ouble", "abl"},
            {"ou", "u"},
            {"tain", "ten"},
            {"^air", "är"},
            {"^hi$", "hei"},
            {"ient", "i ent"},
            {"familie", "famili e"},
            {"^eind", "ein d"},
            {"auspro", "aus pro"},
            {"weihn", "wein"},
            {"puncto", "punkto"},
            {"establish", "establisch"},
            {"ie", "i"},
            {"ck", "k"},
            {"tz", "z"},
            {"ß", "s"},
            {"ph", "f"},
            {"dt", "t"},
            {"qui", "ki"},
            {"qu", "kw"},
            {"va", "wa"},
            {"x", "ks"},
            {"^thy", "tü"},
            {"^typ", "tüp"},
            {"y", "i"},
            {"th", "t"},
            {"comput", "kompjut"},
            {"beatles", "bitels"},
            {"sch", "Z"},
            {"cht", "X"},
            {"ch", "C"},
            {"eie", "ei e"},
            {"st", "S"},
            {"nt", "N"},
            {"nd", "D"},
            {"ng", "G"},
            {"nk", "K"},
            {"pf", "F"},
            {"sp", "P"},
            {"au", "U"},
            {"ai", "E"},
            {"ei", "E"},
            {"ay", "E"},
            {"ey", "E"},
            {"eu", "O"},
            {"äu", "O"},
            {"oi", "O"},
            {"oy", "O"},
            {"([aeiouüöäUOE])h", "$1"},
            {"[*'´`\\s\u00a0]", ""},
            {"H", "h"},
    };

    public final static ReplacementMap REPLACEMENTS = new ReplacementMap();

    public static String wordToStiefo(String s, boolean keepVowelSignC) {
        if (s == null) {
            return "";
        }

        // lower case, protect h between vowels
        s = s.trim().toLowerCase();
        // Marks h between two vowels as H so the later rule dropping h after a vowel skips it; the
        // final rule lowers it again, so ehe stays ehe.
        s = s.replaceAll("([aeiouöüä])h([aeiouöüä])", "$1H$2");

        // pronunciation replacements
        for (String[] rule : RULES) {
            s = s.replaceAll(rule[0], rule[1]);
        }

        if (!keepVowelSignC) {
            // Runs after RULES, so any c inside ch, sch or ck has already become a marker or been
            // removed.
            s = s.replaceAll("c", "z");
        }

        // separate adjacent vowels with c
        String last;
        // Repeats until nothing changes because matches don't overlap: aea gives acea on the first
        // pass and aceca on the second.
        do {
            last = s;
            s = s.replaceAll("([aeiouöüäOEU])([aeiouöüäOEU])", "$1c$2");

        } while (!last.equals(s));

        if (!keepVowelSignC) {
            // All original c were already turned into z above, so this removes only the separators
            // just inserted.
            s = s.replaceAll("c", "");
        }

        LinkedList<String> pieces = new LinkedList<>();
        // An empty string yields one empty piece, so the method then returns an empty string.
        for (String c : s.split("")) {
            if (REPLACEMENTS.containsKey(c)) {
                pieces.add(REPLACEMENTS.get(c));
            } else {
                pieces.add(c);
            }
        }

        // Example: ZiX splits into Z, i and X and comes back as sch i cht.
        return TextUtils.join(" ", pieces).trim();
    }
}
