/*
 * Backs a grid with one item per entry of eventTypeNames, taking the label from the name and the
 * icon from the EventType that mapEventTypes holds under that name. getView reuses the view the
 * grid hands back when there is one, else inflates event_types, then loads the icon file named by
 * iconFile from the app's files folder. The list and the map are held by reference, so they must
 * stay in step: a name with no map entry makes getItem return null and makes getView throw on the
 * missing EventType.
 */
package cr.aiosoccer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelravik.wc2018.R;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Fills the event types grid: one event_types item per name, with the icon that
 * RootActivity.DownloadFileFromURL saved in the app's files folder.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Its order sets the grid order, and its size is the item count.
	 */
	private ArrayList<String> eventTypeNames;
	private TreeMap<String, EventType> mapEventTypes;

	public ImageAdapter(Context context, ArrayList<String> eventTypeNames, TreeMap<String, EventType> mapEventTypes) {
		this.context = context;
		this.eventTypeNames = eventTypeNames;
		this.mapEventTypes = mapEventTypes;
	}

	@Override
	public int getCount() {
		return eventTypeNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Looked up by name, so a name missing from the map gives null here.
		return mapEventTypes.get(eventTypeNames.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an id names a different item once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridItem = convertView;
		// A reused view keeps its old label and image until both are overwritten below, so neither
		// step may be skipped.
		if (gridItem == null) {
			gridItem = LayoutInflater.from(context).inflate(R.layout.event_types, parent, false);
		}

		String eventTypeName = eventTypeNames.get(position);
		((TextView) gridItem.findViewById(R.id.grid_item_label)).setText(eventTypeName);

		// the icon shows once its download has finished; until then the placeholder stands in
		ImageView imageView = (ImageView) gridItem.findViewById(R.id.grid_item_image);
		File iconFile = new File(context.getFilesDir(), mapEventTypes.get(eventTypeName).iconFile);
		// createFromPath gives null when the file cannot be decoded, so a file that exists but
		// does not decode also falls back to the placeholder.
		Drawable icon = iconFile.exists() ? Drawable.createFromPath(iconFile.getPath()) : null;
		if (icon != null) {
			imageView.setImageDrawable(icon);
		} else {
			imageView.setImageResource(R.drawable.dummy);
		}
		return gridItem;
	}
}
