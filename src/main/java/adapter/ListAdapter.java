/*
 * Turns the day's catches into list rows. The constructor fills fishList once from
 * FishingState.buildFishList, so catches made later appear only in a newly built adapter. getView
 * reuses the recycled row when the list passes one, or inflates statistics_row, then writes the
 * icon, name, count, weight and points of the FishInfo at that position.
 */
package adapter;

import catches.FishInfo;
import fishing.game.FishingState;
import net.mivira.android.fishing.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics list: one row per species caught today, as FishingState.buildFishList gives them.
 */
public class ListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FishInfo> fishList = new ArrayList<>();

    public ListAdapter(Context context) {
        this.context = context;
        FishingState.getInstance(context).buildFishList(fishList);
    }

    @Override
    public int getCount() {
        return fishList.size();
    }

    @Override
    public Object getItem(int position) {
        return fishList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than species.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.statistics_row, parent, false);
        // Count and points become text by string concatenation, and the weight gets the R.string.g
        // text appended, so a weight of 1250 shows as 1250 followed by that text.
        FishInfo fishInfo = fishList.get(position);
        ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(fishInfo.iconId);
        ((TextView) row.findViewById(R.id.row_name)).setText(fishInfo.name);
        ((TextView) row.findViewById(R.id.row_count)).setText("" + fishInfo.count);
        ((TextView) row.findViewById(R.id.row_weight)).setText(fishInfo.weight + context.getString(R.string.g));
        ((TextView) row.findViewById(R.id.row_points)).setText("" + fishInfo.points);
        return row;
    }
}
