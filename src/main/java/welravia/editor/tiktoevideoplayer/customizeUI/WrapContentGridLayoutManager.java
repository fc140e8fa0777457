/*
 * GridLayoutManager subclass that adds no behaviour; the constructor only passes the context and
 * column count through.
 */
package welravia.editor.tiktoevideoplayer.customizeUI;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
