package prefs;

import fishing.game.FishingState;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.util.Date;

/**
 * The player's all-time points, level and the date that level was reached, kept in the "Prefs"
 * preferences file. The level table: level n holds 50 * n * (n - 1) up to, not including,
 * 50 * n * (n + 1) points, so each level is 100 points wider than the one before (0-100, 100-300,
 * 300-600, ...).
 */
public class Prefs {
    private static Prefs instance;
    private final Context context;
    private final SharedPreferences preferences;
    private int totalPoints;
    private int level;
    private String rankDate;

    private Prefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        totalPoints = preferences.getInt("TotalPoints", 0);
        level = preferences.getInt("Level", 1);
        rankDate = preferences.getString("RankDate", "");
    }

    /**
     * One instance per process, over the application context.
     */
    public static Prefs getInstance(Context context) {
        if (instance == null) {
            instance = new Prefs(context.getApplicationContext());
        }
        return instance;
    }

    private static int levelOf(int total) {
        int level = 1;
        while (total >= 50 * level * (level + 1)) {
            level++;
        }
        return level;
    }

    public int getLevelMinPoints(int total) {
        int level = levelOf(total);
        return 50 * level * (level - 1);
    }

    public int getLevelMaxPoints(int total) {
        int level = levelOf(total);
        return 50 * level * (level + 1);
    }

    /**
     * Adds to the all-time points. Reaching a new level records today's date and raises the game's
     * maxLevel, which unlocks fish at 5, 10, 15 and 20. Returns the level reached as the bonus, or
     * 0 when the level stays.
     */
    public int addPoints(int points) {
        int bonus = 0;
        totalPoints += points;
        int reached = levelOf(totalPoints);
        if (reached > level) {
            level = reached;
            rankDate = DateFormat.getDateInstance().format(new Date());
            FishingState state = FishingState.getInstance(context);
            state.setMaxLevel(level);
            state.saveState(context);
            bonus = level;
        }
        preferences.edit()
                .putInt("TotalPoints", totalPoints)
                .putInt("Level", level)
                .putString("RankDate", rankDate)
                .apply();
        return bonus;
    }

    public int getLevel() {
        return level;
    }

    public String getRankDate() {
        return rankDate;
    }
}
