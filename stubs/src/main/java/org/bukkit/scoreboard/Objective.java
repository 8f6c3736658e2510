// Stand-in for the server API's Objective: a display slot, a title and a score per entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    DisplaySlot slot;
    String displayName;
    final Map<String, Score> scores = new LinkedHashMap<>();

    Objective(String name) {
        displayName = name;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }
}
