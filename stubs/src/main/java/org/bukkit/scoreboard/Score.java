// Stand-in for the server API's Score: an entry shows once it has a score.
package org.bukkit.scoreboard;

public class Score {
    final String entry;
    Integer score;

    Score(String entry) {
        this.entry = entry;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
