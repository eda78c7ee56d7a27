/*
 * Drives the region list and the exam-and-grade screen against the data held in the test server's
 * store. The first test waits for the full region list and checks that a search query hides the
 * side letter bar and narrows the list. It then clears the query, touches the top of the bar and
 * picks the first region, expecting that region's id in the next screen's extras and in SPUtil.
 * The second test opens the grade screen for the second stored region, checks the first exam's
 * name and picks its first grade, then checks the saved subject and region both in the app's user
 * info and on the server's user record.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.learn.view.activity.SubjectListActivity;

import org.junit.Test;

import stubserver.Store;

/** Jobs 7-8 of the start path: choose the region, then the exam and grade. */
public class RegionSubjectTest extends AppTestBase {

    @Test
    public void regionListSearchLetterBarAndPick() {
        signIn("13900000006", "abc12345");
        AddressListActivity address = start(AddressListActivity.class);
        RecyclerView list = (RecyclerView) address.findViewById(R.id.recycler);
        // The expected count comes from the store, so the wait ends only once the adapter holds
        // every region and not part of a load.
        int regions = server.store().regions().size();
        waitFor(() -> list.getAdapter().getItemCount() == regions);

        type((EditText) address.findViewById(R.id.input_edittext), "guang");
        assertEquals(View.GONE, address.findViewById(R.id.side_letter_bar).getVisibility());
        // Both bounds are strict, so a query that matched nothing or matched every region fails.
        assertTrue(list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() < regions);
        // An empty query must bring the bar back, which the touch below relies on.
        type((EditText) address.findViewById(R.id.input_edittext), "");
        assertEquals(View.VISIBLE, address.findViewById(R.id.side_letter_bar).getVisibility());

        View bar = address.findViewById(R.id.side_letter_bar);
        // This gives the bar a 40 by 2600 box so a touch has a height to map against; y = 50 sits
        // near its top, where the first letter, A, is expected.
        bar.layout(0, 0, 40, 2600);
        bar.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 50, 0));
        assertEquals("A", ((TextView) address.findViewById(R.id.tv_letter_overlay)).getText().toString());

        // The region is read at index 0 to match the clicked row, which assumes the unfiltered
        // list keeps the store's order.
        Store.Region first = server.store().regions().get(0);
        clickItem(list, 0);
        Intent next = nextIntent(address, SubjectListActivity.class);
        assertEquals(first.id, next.getStringExtra("regionid"));
        // Both the intent extra and the stored preference use the same "regionid" key.
        assertEquals(first.id, SPUtil.getString("regionid"));
    }

    @Test
    public void choosingGradeSavesSubjectAndOpensMainScreen() {
        signIn("13900000007", "abc12345");
        // Index 1 means the store must hold at least two regions.
        Store.Region region = server.store().regions().get(1);
        SubjectListActivity subject = start(SubjectListActivity.class,
                new Intent().putExtra("regionid", region.id));
        RecyclerView grades = (RecyclerView) subject.findViewById(R.id.recycler2);
        // Grades arrive after the screen starts, so the test waits for at least one before reading
        // the exam label.
        waitFor(() -> grades.getAdapter().getItemCount() > 0);
        Store.Exam exam = server.store().exams().get(0);
        assertEquals(exam.name, ((TextView) subject.findViewById(R.id.tv_exam)).getText().toString());

        clickItem(grades, 0);
        // peekNextStartedActivity leaves the intent queued, so nextIntent can still read it once
        // the grade choice has started the main screen.
        waitFor(() -> shadowOf(subject).peekNextStartedActivity() != null);
        nextIntent(subject, HostPrimaryActivity.class);
        assertEquals(exam.grades.get(0).id, UniApplication.getInstance().getUserInfo().getSubject());
        Store.User user = server.store().userByPhone("13900000007");
        // The chosen grade id must match in memory and on the server, and the region sent in the
        // extra must reach the server record as well.
        assertEquals(exam.grades.get(0).id, user.subject);
        assertEquals(region.id, user.region);
    }
}
