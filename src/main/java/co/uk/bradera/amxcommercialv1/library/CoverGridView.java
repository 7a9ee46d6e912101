/*
 * Lays the library's folios out three to a row in a ListView. fillRows slices the model's folio
 * list into rows, and the adapter renders each row as three equal-width image views. While
 * attached, the view listens to the model's changed signal and rebuilds the rows when it fires.
 * Each cover shows the provider's preview, or a placeholder, and opens its folio when tapped. The
 * caching strategy factory supplies the scroll listener.
 */
package co.uk.bradera.amxcommercialv1.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import co.uk.bradera.amxcommercialv1.MainApplication;
import co.uk.bradera.amxcommercialv1.R;
import co.uk.bradera.amxcommercialv1.library.model.LibraryModel;
import co.uk.bradera.amxcommercialv1.library.preview.FolioPreviewProvider;
import co.uk.bradera.amxcommercialv1.model.Folio;
import co.uk.bradera.amxcommercialv1.signal.Signal;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The library's folio covers, in rows: each item is the List&lt;Folio&gt; of one row.
 */
public class CoverGridView extends ListView implements Signal.Handler<LibraryModel> {

    /**
     * Seven folios make rows of 3, 3 and 1.
     */
    private static final int COVERS_PER_ROW = 3;

    @Inject LibraryModel _libraryModel;
    @Inject FolioPreviewProvider _previewProvider;
    @Inject FolioOpenController _folioOpenController;
    @Inject PreviewCachingStrategyFactory _cachingStrategyFactory;

    /**
     * Each row is a subList view of the list getFolios returned, not a copy.
     */
    private final List<List<Folio>> _rows = new ArrayList<List<Folio>>();

    private final BaseAdapter _adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return _rows.size();
        }

        @Override
        public List<Folio> getItem(int position) {
            return _rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // A row is built only when none is recycled; a recycled row already holds its three
            // covers.
            if (null == row) {
                row = new LinearLayout(getContext());
                for (int i = 0; i < COVERS_PER_ROW; ++i) {
                    ImageView cover = new ImageView(getContext());
                    cover.setAdjustViewBounds(true);
                    ((LinearLayout) row).addView(cover, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
            }
            List<Folio> folios = getItem(position);
            for (int i = 0; i < COVERS_PER_ROW; ++i) {
                ImageView cover = (ImageView) ((LinearLayout) row).getChildAt(i);
                // The last row may be short; its empty slots stay INVISIBLE, not GONE, so they
                // keep their third of the width and the covers stay aligned.
                final Folio folio = i < folios.size() ? folios.get(i) : null;
                cover.setVisibility(null == folio ? INVISIBLE : VISIBLE);
                if (null != folio) {
                    Bitmap bitmap = _previewProvider.getPreview(folio);
                    // No preview yet shows the placeholder image.
                    if (null == bitmap) {
                        cover.setImageResource(R.drawable.cover_placeholder);
                    } else {
                        cover.setImageBitmap(bitmap);
                    }
                    // Set on every bind so a recycled cover opens the folio it now shows; folio is
                    // final for this anonymous listener.
                    cover.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            _folioOpenController.openFolio(folio);
                        }
                    });
                }
            }
            return row;
        }
    };

    public CoverGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must precede fillRows, which reads the injected model.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        fillRows();
        setAdapter(_adapter);
        setOnScrollListener(_cachingStrategyFactory.create(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribed only while attached, and removed on detach so the model does not keep a
        // detached view.
        _libraryModel.getChangedSignal().add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        _libraryModel.getChangedSignal().remove(this);
        super.onDetachedFromWindow();
    }

    // The library changed: rebuild the rows on the UI thread.
    @Override
    public void onDispatch(LibraryModel model) {
        // fillRows and notifyDataSetChanged run in the same posted task, so the adapter never sees
        // _rows changed without being told.
        post(new Runnable() {
            @Override
            public void run() {
                fillRows();
                _adapter.notifyDataSetChanged();
            }
        });
    }

    private void fillRows() {
        List<Folio> folios = _libraryModel.getFolios();
        _rows.clear();
        // Seven folios give subList(0,3), subList(3,6) and subList(6,7); an empty library gives no
        // rows.
        for (int i = 0; i < folios.size(); i += COVERS_PER_ROW) {
            _rows.add(folios.subList(i, Math.min(i + COVERS_PER_ROW, folios.size())));
        }
    }
}
