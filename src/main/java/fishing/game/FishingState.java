/*
 * Holds the fishing game's settings and per-day catch statistics as one process-wide object backed
 * by the private "Fishing" SharedPreferences file. getInstance creates it on first use; the
 * constructor sets defaults, then loadState overwrites them from storage and derives the level and
 * bait flags. Game code changes the public fields directly and must call saveState to persist
 * them, because resetDailyStats and setMaxLevel change memory only. buildFishList turns the eight
 * species' counters into display rows, and updateAdVisibility sets the ad flag from a list of
 * product names and saves at once.
 */
package fishing.game;

import catches.FishInfo;
import net.mivira.android.fishing.R;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.List;

public class FishingState {
    /**
     * Captured by the first getInstance call and later used for resource strings in buildFishList
     * and for saving in updateAdVisibility.
     */
    private static Context appContext;
    /**
     * Set once and never cleared, so every later getInstance call returns this same object.
     */
    private static FishingState instance;
    /**
     * Each of the eight species keeps a count, a points total and a long weight; resetDailyStats
     * zeroes all three, and buildFishList shows a species only when its count is above zero.
     */
    public int breamCount;
    public int breamPoints;
    public long breamWeight;
    /**
     * Changed only by updateAdVisibility and persisted as AD_VISIBLE; it is true when no stored
     * value exists.
     */
    private boolean adVisible;
    public boolean axeleroEnabled;
    /**
     * Not stored: updateBaitFlags derives these from bait, starting with all eight true and
     * turning some off for each bait value.
     */
    public boolean bait1Allowed;
    public boolean bait2Allowed;
    public boolean bait3Allowed;
    public boolean bait4Allowed;
    public boolean bait5Allowed;
    public boolean bait6Allowed;
    public boolean bait7Allowed;
    public boolean bait8Allowed;
    /**
     * Persisted under the key "Beit"; values 0 to 7 choose a case in updateBaitFlags, and any
     * other value leaves every bait allowed.
     */
    public int bait;
    public int bobber;
    public int winterBobber;
    public int season;
    public int carpCount;
    public int carpPoints;
    public long carpWeight;
    public int crucianCount;
    public int crucianPoints;
    public long crucianWeight;
    /**
     * Kept as an int under Weight1, unlike the per-species weights, which are long; it is cleared
     * along with the other daily totals.
     */
    public int dailyWeight;
    /**
     * Day of the year of the last reset; Calendar never returns 0 for this field, so the first
     * resetDailyStats after a fresh install always resets.
     */
    public int dayOfYear;
    public int emptyCount;
    public boolean helpShown;
    /**
     * Not stored: updateLevelFlags derives level5 to level20 from maxLevel, while level1 to level4
     * keep the value true set in the constructor.
     */
    public boolean level10Unlocked;
    public boolean level15Unlocked;
    public boolean level20Unlocked;
    public boolean level1Unlocked;
    public boolean level2Unlocked;
    public boolean level3Unlocked;
    public boolean level4Unlocked;
    public boolean level5Unlocked;
    /**
     * Defaults to 1 here and also when the Lake key is missing.
     */
    public int lakeId;
    public int leadLength;
    public int maxLevel;
    public boolean muted;
    public int perchCount;
    public int perchPoints;
    public long perchWeight;
    public int points;
    public boolean premium;
    /**
     * Persisted under POINTS_INC; the constructor does not set it, so it is Java's default 0 until
     * loadState reads it.
     */
    public int pointsIncrement;
    public int rodLength;
    public int roachCount;
    public int roachPoints;
    public long roachWeight;
    public int ruddCount;
    public int ruddPoints;
    public long ruddWeight;
    public boolean showProgress;
    public int spratCount;
    public int spratPoints;
    public long spratWeight;
    public int tenchCount;
    public int tenchPoints;
    public long tenchWeight;
    public boolean vibrate;

    /**
     * Private, so getInstance is the only way to create the object.
     */
    private FishingState(Context context) {
        super();
        this.adVisible = true;
        this.showProgress = false;
        this.carpCount = 0;
        this.crucianCount = 0;
        this.perchCount = 0;
        this.spratCount = 0;
        this.roachCount = 0;
        this.breamCount = 0;
        this.ruddCount = 0;
        this.tenchCount = 0;
        this.emptyCount = 0;
        this.bait = 0;
        this.bobber = 0;
        this.lakeId = 1;
        this.dailyWeight = 0;
        this.points = 0;
        this.winterBobber = 0;
        this.season = 0;
        this.dayOfYear = 0;
        this.maxLevel = 0;
        this.level1Unlocked = true;
        this.level2Unlocked = true;
        this.level3Unlocked = true;
        this.level4Unlocked = true;
        this.level5Unlocked = true;
        this.level10Unlocked = true;
        this.level15Unlocked = true;
        this.level20Unlocked = true;
        this.bait1Allowed = true;
        this.bait2Allowed = true;
        this.bait3Allowed = true;
        this.bait4Allowed = true;
        this.bait5Allowed = true;
        this.bait6Allowed = true;
        this.bait7Allowed = true;
        this.bait8Allowed = true;
        this.helpShown = false;
        this.vibrate = true;
        this.axeleroEnabled = false;
        this.muted = false;
        this.leadLength = 10;
        this.rodLength = 2;
        // Runs last so stored values replace the defaults above; loadState's fallbacks for missing
        // keys match them, for example 1 for lakeId, 10 for leadLength and 2 for rodLength.
        this.loadState(context);
    }

    /**
     * Clears the caller's list and refills it with one FishInfo per species with a positive count,
     * in this order: carp, crucian, perch, sprat, roach, bream, rudd, tench. Names come from
     * string resources through appContext, so getInstance must have run first. Example: carpCount
     * 2 and tenchCount 1 with all others 0 give two rows, carp then tench.
     */
    public void buildFishList(List list) {
        list.clear();
        // A zero count hides the species even if its points or weight are non-zero, for example
        // after a partial edit of the fields.
        if(this.carpCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.carp);
            fishInfo.weight = this.carpWeight;
            fishInfo.points = this.carpPoints;
            fishInfo.count = this.carpCount;
            fishInfo.iconId = R.drawable.fish_moderate;
            list.add(fishInfo);
        }

        if(this.crucianCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.crucian);
            fishInfo.weight = this.crucianWeight;
            fishInfo.points = this.crucianPoints;
            fishInfo.count = this.crucianCount;
            fishInfo.iconId = R.drawable.fish_fast;
            list.add(fishInfo);
        }

        if(this.perchCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.perch);
            fishInfo.weight = this.perchWeight;
            fishInfo.points = this.perchPoints;
            fishInfo.count = this.perchCount;
            fishInfo.iconId = R.drawable.fish_reeling;
            list.add(fishInfo);
        }

        if(this.spratCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.sprat);
            fishInfo.weight = this.spratWeight;
            fishInfo.points = this.spratPoints;
            fishInfo.count = this.spratCount;
            fishInfo.iconId = R.drawable.fish_erratic;
            list.add(fishInfo);
        }

        if(this.roachCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.roach);
            fishInfo.weight = this.roachWeight;
            fishInfo.points = this.roachPoints;
            fishInfo.count = this.roachCount;
            fishInfo.iconId = R.drawable.fish_quick;
            list.add(fishInfo);
        }

        if(this.breamCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.bream);
            fishInfo.weight = this.breamWeight;
            fishInfo.points = this.breamPoints;
            fishInfo.count = this.breamCount;
            fishInfo.iconId = R.drawable.fish_slow;
            list.add(fishInfo);
        }

        if(this.ruddCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.rudd);
            fishInfo.weight = this.ruddWeight;
            fishInfo.points = this.ruddPoints;
            fishInfo.count = this.ruddCount;
            fishInfo.iconId = R.drawable.fish_active;
            list.add(fishInfo);
        }

        if(this.tenchCount > 0) {
            FishInfo fishInfo = new FishInfo();
            fishInfo.name = FishingState.appContext.getResources().getString(R.string.tench);
            fishInfo.weight = this.tenchWeight;
            fishInfo.points = this.tenchPoints;
            fishInfo.count = this.tenchCount;
            fishInfo.iconId = R.drawable.fish_lazy;
            list.add(fishInfo);
        }
    }

    /**
     * Only the first call's context is kept; later calls ignore their argument and return the
     * existing instance.
     */
    public static FishingState getInstance(Context context) {
        if(FishingState.instance == null) {
            // appContext is assigned only here, and buildFishList and updateAdVisibility rely on
            // it being set.
            FishingState.appContext = context;
            FishingState.instance = new FishingState(FishingState.appContext);
        }
        return FishingState.instance;
    }

    public boolean isAdVisible() {
        return this.adVisible;
    }

    /**
     * Reads every persisted field with a fallback for each missing key, then derives the level and
     * bait flags. Returns false and changes nothing when getSharedPreferences gives null; the
     * constructor ignores the result.
     */
    private boolean loadState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Fishing", Context.MODE_PRIVATE);
        if(sharedPreferences != null) {
            // Keys must match those in saveState exactly; a mismatched key quietly falls back to
            // its default on the next launch.
            this.carpCount = sharedPreferences.getInt("Carp1", 0);
            this.crucianCount = sharedPreferences.getInt("Crucian1", 0);
            this.perchCount = sharedPreferences.getInt("Perch1", 0);
            this.spratCount = sharedPreferences.getInt("Sprat1", 0);
            this.roachCount = sharedPreferences.getInt("Roach1", 0);
            this.ruddCount = sharedPreferences.getInt("Rudd1", 0);
            this.tenchCount = sharedPreferences.getInt("Tench1", 0);
            this.breamCount = sharedPreferences.getInt("Bream1", 0);
            this.carpPoints = sharedPreferences.getInt("Carp_points", 0);
            this.crucianPoints = sharedPreferences.getInt("Crucian_points", 0);
            this.perchPoints = sharedPreferences.getInt("Perch_points", 0);
            this.spratPoints = sharedPreferences.getInt("Sprat_points", 0);
            this.roachPoints = sharedPreferences.getInt("Roach_points", 0);
            this.ruddPoints = sharedPreferences.getInt("Rudd_points", 0);
            this.tenchPoints = sharedPreferences.getInt("Tench_points", 0);
            this.breamPoints = sharedPreferences.getInt("Bream_points", 0);
            this.carpWeight = sharedPreferences.getLong("Carp_weight", 0L);
            this.crucianWeight = sharedPreferences.getLong("Crucian_weight", 0L);
            this.perchWeight = sharedPreferences.getLong("Perch_weight", 0L);
            this.spratWeight = sharedPreferences.getLong("Sprat_weight", 0L);
            this.roachWeight = sharedPreferences.getLong("Roach_weight", 0L);
            this.ruddWeight = sharedPreferences.getLong("Rudd_weight", 0L);
            this.tenchWeight = sharedPreferences.getLong("Tench_weight", 0L);
            this.breamWeight = sharedPreferences.getLong("Bream_weight", 0L);
            this.emptyCount = sharedPreferences.getInt("Empty", 0);
            // The bait index is read from the key "Beit", the same key that saveState writes.
            this.bait = sharedPreferences.getInt("Beit", 0);
            this.season = sharedPreferences.getInt("Season", 0);
            this.bobber = sharedPreferences.getInt("Bobber", 0);
            this.winterBobber = sharedPreferences.getInt("WinterBobber", 0);
            this.lakeId = sharedPreferences.getInt("Lake", 1);
            this.dailyWeight = sharedPreferences.getInt("Weight1", 0);
            this.points = sharedPreferences.getInt("Points", 0);
            this.dayOfYear = sharedPreferences.getInt("Day", 0);
            this.maxLevel = sharedPreferences.getInt("MaxLevel", 0);
            this.helpShown = sharedPreferences.getBoolean("Help", false);
            this.vibrate = sharedPreferences.getBoolean("Vibrate", true);
            this.axeleroEnabled = sharedPreferences.getBoolean("Axelero", false);
            this.muted = sharedPreferences.getBoolean("MUTE", false);
            this.leadLength = sharedPreferences.getInt("LEAD_LENGTH", 10);
            this.rodLength = sharedPreferences.getInt("ROD_LENGTH", 2);
            this.pointsIncrement = sharedPreferences.getInt("POINTS_INC", 0);
            this.adVisible = sharedPreferences.getBoolean("AD_VISIBLE", true);
            this.showProgress = sharedPreferences.getBoolean("SHOW_PROGRESS", false);
            // Flags are derived only after maxLevel and bait are loaded; deriving them earlier
            // would use the constructor defaults instead of the stored values.
            this.updateLevelFlags();
            this.updateBaitFlags();
            return true;
        }
        return false;
    }

    // Clears the daily statistics when the day of the year has changed.
    public void resetDailyStats() {
        // Only the day of the year is compared, so day 45 of last year and day 45 of this year
        // match and no reset happens.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if(today != this.dayOfYear) {
            // Settings, bait, lake and maxLevel are left as they are; the new day and the zeroed
            // totals are lost unless saveState is called afterwards.
            this.dayOfYear = today;
            this.carpCount = 0;
            this.crucianCount = 0;
            this.perchCount = 0;
            this.spratCount = 0;
            this.roachCount = 0;
            this.breamCount = 0;
            this.ruddCount = 0;
            this.tenchCount = 0;
            this.carpPoints = 0;
            this.crucianPoints = 0;
            this.perchPoints = 0;
            this.spratPoints = 0;
            this.roachPoints = 0;
            this.breamPoints = 0;
            this.ruddPoints = 0;
            this.tenchPoints = 0;
            this.carpWeight = 0L;
            this.crucianWeight = 0L;
            this.perchWeight = 0L;
            this.spratWeight = 0L;
            this.roachWeight = 0L;
            this.breamWeight = 0L;
            this.ruddWeight = 0L;
            this.tenchWeight = 0L;
            this.emptyCount = 0;
            this.dailyWeight = 0;
            this.points = 0;
        }
    }

    /**
     * Writes every field that loadState reads, under the same keys; the derived level and bait
     * flags are not stored, since loading rebuilds them.
     */
    public void saveState(Context context) {
        // The same file loadState opens.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Fishing", Context.MODE_PRIVATE);
        if(sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if(editor != null) {
                editor.putInt("Carp1", this.carpCount);
                editor.putInt("Crucian1", this.crucianCount);
                editor.putInt("Perch1", this.perchCount);
                editor.putInt("Sprat1", this.spratCount);
                editor.putInt("Rudd1", this.ruddCount);
                editor.putInt("Roach1", this.roachCount);
                editor.putInt("Bream1", this.breamCount);
                editor.putInt("Tench1", this.tenchCount);
                editor.putInt("Carp_points", this.carpPoints);
                editor.putInt("Crucian_points", this.crucianPoints);
                editor.putInt("Perch_points", this.perchPoints);
                editor.putInt("Sprat_points", this.spratPoints);
                editor.putInt("Rudd_points", this.ruddPoints);
                editor.putInt("Roach_points", this.roachPoints);
                editor.putInt("Bream_points", this.breamPoints);
                editor.putInt("Tench_points", this.tenchPoints);
                editor.putLong("Carp_weight", this.carpWeight);
                editor.putLong("Crucian_weight", this.crucianWeight);
                editor.putLong("Perch_weight", this.perchWeight);
                editor.putLong("Sprat_weight", this.spratWeight);
                editor.putLong("Rudd_weight", this.ruddWeight);
                editor.putLong("Roach_weight", this.roachWeight);
                editor.putLong("Bream_weight", this.breamWeight);
                editor.putLong("Tench_weight", this.tenchWeight);
                editor.putInt("Empty", this.emptyCount);
                editor.putInt("Beit", this.bait);
                editor.putInt("Season", this.season);
                editor.putInt("Bobber", this.bobber);
                editor.putInt("WinterBobber", this.winterBobber);
                editor.putInt("Lake", this.lakeId);
                editor.putInt("Weight1", this.dailyWeight);
                editor.putInt("Points", this.points);
                editor.putInt("Day", this.dayOfYear);
                editor.putInt("MaxLevel", this.maxLevel);
                editor.putBoolean("Help", this.helpShown);
                editor.putBoolean("Vibrate", this.vibrate);
                editor.putBoolean("Axelero", this.axeleroEnabled);
                editor.putBoolean("MUTE", this.muted);
                editor.putInt("LEAD_LENGTH", this.leadLength);
                editor.putInt("ROD_LENGTH", this.rodLength);
                editor.putInt("POINTS_INC", this.pointsIncrement);
                editor.putBoolean("AD_VISIBLE", this.adVisible);
                editor.putBoolean("SHOW_PROGRESS", this.showProgress);
                // commit writes synchronously, so the file is updated before this method returns.
                editor.commit();
            }
        }
    }

    /**
     * Example: maxLevel 12 sets level5 and level10 true and level15 and level20 false; level1 to
     * level4 are not touched here.
     */
    private void updateLevelFlags() {
        this.level5Unlocked = this.maxLevel >= 5;
        this.level10Unlocked = this.maxLevel >= 10;
        this.level15Unlocked = this.maxLevel >= 15;
        this.level20Unlocked = this.maxLevel >= 20;
    }

    // Hides ads when the list contains the matching entry, then saves the state.
    public void updateAdVisibility(List list) {
        // A null or empty list leaves adVisible and storage unchanged; otherwise adVisible goes
        // back to true and becomes false only if some entry matches the product string.
        if(list != null && !list.isEmpty()) {
            this.adVisible = true;
            for(Object item: list) {
                // Each item is cast to String, so a list holding other types throws
                // ClassCastException; the comparison ignores case, and later items cannot turn the
                // flag back on.
                if(((String)item).equalsIgnoreCase(FishingState.appContext.getString(R.string.no_ads_product))) {
                    this.adVisible = false;
                }
            }
            // Saves through appContext rather than a passed context, so getInstance must have run
            // before this call.
            this.saveState(FishingState.appContext);
        }
    }

    /**
     * Updates maxLevel and the derived level flags without saving; callers must call saveState to
     * persist the change.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        this.updateLevelFlags();
    }

    /**
     * Starts with all eight baits allowed, then disables the set chosen by the current bait value.
     * Example: bait 4 disables baits 1, 2, 4, 5 and 7, so only 3, 6 and 8 stay allowed.
     */
    public void updateBaitFlags() {
        this.bait1Allowed = true;
        this.bait2Allowed = true;
        this.bait3Allowed = true;
        this.bait4Allowed = true;
        this.bait5Allowed = true;
        this.bait6Allowed = true;
        this.bait7Allowed = true;
        this.bait8Allowed = true;
        // Each case returns at once; bait 1 and any value outside 0 to 7 keep all eight allowed,
        // and bait 6 disables the same single bait as bait 0.
        switch(this.bait) {
            case 0: {
                this.bait1Allowed = false;
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                this.bait3Allowed = false;
                return;
            }
            // Disables baits 1 and 3 only.
            case 3: {
                this.bait3Allowed = false;
                this.bait1Allowed = false;
                return;
            }
            case 4: {
                this.bait4Allowed = false;
                this.bait1Allowed = false;
                this.bait5Allowed = false;
                this.bait7Allowed = false;
                this.bait2Allowed = false;
                return;
            }
            // Disables baits 1 through 5, leaving 6, 7 and 8 allowed.
            case 5: {
                this.bait4Allowed = false;
                this.bait3Allowed = false;
                this.bait1Allowed = false;
                this.bait5Allowed = false;
                this.bait2Allowed = false;
                return;
            }
            case 6: {
                this.bait1Allowed = false;
                return;
            }
            // Like case 4, except that bait 7 stays allowed: baits 1, 2, 4 and 5 are disabled.
            case 7: {
                this.bait4Allowed = false;
                this.bait1Allowed = false;
                this.bait5Allowed = false;
                this.bait2Allowed = false;
                return;
            }
            default: {
            }
        }
    }
}
