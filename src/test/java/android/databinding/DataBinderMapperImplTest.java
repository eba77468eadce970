/*
 * Checks under Robolectric how DataBinderMapperImpl turns an inflated root view and a layout id
 * into a binding. Layouts are inflated with one shared themed inflater; getDataBinder is expected
 * to compare the root's tag with the requested layout, and getLayoutId to map a tag of the form
 * layout/<name>_0 back to that layout's id. The last test runs every R.layout field through both
 * calls.
 */
package android.databinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.draratra.tao.R;
import com.draratra.tao.databinding.FragmentSplashBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    /**
     * The app theme is applied so that layouts using themed attributes can inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void binderChecksTheRootTag() {
        View splash = inflater.inflate(R.layout.fragment_splash, null);
        FragmentSplashBinding binding = (FragmentSplashBinding) mapper.getDataBinder(null, splash, R.layout.fragment_splash);
        assertSame(splash.findViewById(R.id.textView_app_version), binding.textViewAppVersion);

        // An untagged view must raise exactly RuntimeException, while another layout's tag, or the
        // right name with suffix _1, must raise IllegalArgumentException.
        assertThrows(RuntimeException.class, new View(inflater.getContext()), R.layout.fragment_splash);
        View tagged = new View(inflater.getContext());
        tagged.setTag("layout/fragment_login_0");
        assertThrows(IllegalArgumentException.class, tagged, R.layout.fragment_splash);
        tagged.setTag("layout/fragment_splash_1");
        assertThrows(IllegalArgumentException.class, tagged, R.layout.fragment_splash);
        // A layout id the mapper does not bind gives null, whatever the tag.
        assertNull(mapper.getDataBinder(null, tagged, R.layout.item_history));
    }

    @Test
    public void layoutIdOfTag() {
        assertEquals(R.layout.fragment_login, mapper.getLayoutId("layout/fragment_login_0"));
        // Only the _0 suffix maps, and unknown names and null give 0.
        assertEquals(0, mapper.getLayoutId("layout/fragment_login_1"));
        assertEquals(0, mapper.getLayoutId("layout/item_history_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }

    /** Every layout the mapper knows by its tag is bound from its own inflated root. */
    @Test
    public void eachKnownLayoutBindsItsOwnRoot() throws Exception {
        int known = 0;
        for (Field field : R.layout.class.getFields()) {
            int id = mapper.getLayoutId("layout/" + field.getName() + "_0");
            // Id 0 means the mapper does not know this layout by its tag, so the field is skipped.
            if (id == 0)
                continue;
            known++;
            assertEquals(field.getName(), field.getInt(null), id);
            assertNotNull(field.getName(), mapper.getDataBinder(null, inflater.inflate(id, null), id));
        }
        assertEquals(28, known);
    }

    private void assertThrows(Class<? extends RuntimeException> expected, View view, int layoutId) {
        try {
            mapper.getDataBinder(null, view, layoutId);
            fail("no exception for tag " + view.getTag());
        } catch (RuntimeException e) {
            // assertSame rejects subclasses, so the exception's class must match exactly, and its
            // message must not be empty.
            assertSame(expected, e.getClass());
            assertTrue(e.getMessage().length() > 0);
        }
    }
}
