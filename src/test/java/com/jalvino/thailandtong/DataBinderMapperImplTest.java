/*
 * Inflates the message-centre layout in a set-up Robolectric activity and hands the view to
 * DataBinderMapperImpl by layout id. It then checks that the binding returned wraps that same root
 * view. It also checks that the title bar and notice bar came back as nested bindings, each rooted
 * at the view found under its include id.
 */
package com.jalvino.thailandtong;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvino.thailandtong.databinding.ActivityMessageNewBinding;
import com.zennovex.peng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A screen's layout is bound through this module's mapper, included layouts as nested bindings. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void messageCentreLayoutBindsItsViewsAndIncludes() {
        // The set-up activity supplies the context. Inflating with a null parent and attachToRoot
        // false makes root the layout's own top view, which is the view the mapper must be given.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_message_new, null, false);

        // No component is passed. The layout id alone selects the generated binding class, and the
        // cast throws if the mapper returns another type.
        ActivityMessageNewBinding binding = (ActivityMessageNewBinding)
                new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_message_new);

        assertSame(root, binding.getRoot());
        assertNotNull(binding.cltLxkf);
        assertTrue(binding.include instanceof com.bratetra.basecomponet.common.view.SwipeRefreshRecyclerViewComponent);
        // The title bar and the notice bar are included layouts with bindings of their own.
        assertSame(root.findViewById(R.id.icdTitle), binding.icdTitle.getRoot());
        assertNotNull(binding.icdTitle.tvTitle);
        assertSame(root.findViewById(R.id.icdTtts), binding.icdTtts.getRoot());
        assertNotNull(binding.icdTtts.tvQkq);
        assertNotNull(binding.icdTtts.imgGb);
    }
}
