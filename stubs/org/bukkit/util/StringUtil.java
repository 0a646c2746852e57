// Stand-in for the server's API: tab completion helper.
package org.bukkit.util;

import java.util.Collection;

public class StringUtil {

    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        for (String original : originals) {
            // Case-sensitive here; Bukkit matches prefixes ignoring case.
            if (original.startsWith(token)) {
                collection.add(original);
            }
        }
        return collection;
    }
}
