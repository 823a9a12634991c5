/*
 * This test checks that the clicks observable of a View emits one item per performClick and no
 * more once its observer is disposed.
 */
package rxview;

import android.app.Application;
import android.view.View;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import eu.syrelio.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ViewClicksTest {

    @Test
    public void emitsOneItemPerClickUntilDisposed() {
        // The View needs only a context, which the configured plain Application provides.
        View view = new View(RuntimeEnvironment.getApplication());
        TestObserver<Object> observer = ViewClicksKt.clicks(view).test();

        view.performClick();
        view.performClick();
        observer.dispose();
        // This third click comes after dispose, so the count stays at two.
        view.performClick();

        observer.assertValueCount(2);
    }
}
