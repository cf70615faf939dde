package catches;

/**
 * One species' row in the day's statistics, filled by FishingState.buildFishList.
 */
public class FishInfo {
    public String name;
    public long weight;
    public int points;
    public int count;
    public int iconId;
}
