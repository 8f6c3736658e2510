// Stand-in for the server API's Scoreboard: its objectives, and the sidebar as a player sees it.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    Scoreboard() {
    }

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective(name);
        objectives.add(objective);
        return objective;
    }

    /** Host's part: the sidebar's title, then "score entry" for each entry with a score, highest first; empty when none. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives) {
            if (objective.slot == DisplaySlot.SIDEBAR) {
                lines.add(objective.displayName);
                objective.scores.values().stream().filter(score -> score.score != null)
                        .sorted((a, b) -> b.score - a.score).forEach(score -> lines.add(score.score + " " + score.entry));
            }
        }
        return lines;
    }
}
