package com.cyvidex.express.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidex.express.TestHost;
import com.cyvidex.express.controllers.activitys.ContactListActivity;
import com.cyvidex.express.controllers.activitys.IssueNewOrderActivity;
import com.cyvidex.express.tongchenghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 24: pick a phone-book contact as the receiver of a new order. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    /** The device's phone book, holding one contact. */
    public static class PhoneBook extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID});
            c.addRow(new Object[]{1, "赵六", "139 0000 2401", "57"});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void phoneBookContactBecomesTheReceiver() throws Exception {
        TestHost.start();
        TestHost.signIn(RuntimeEnvironment.getApplication(), "1");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        IssueNewOrderActivity form = Robolectric.buildActivity(IssueNewOrderActivity.class).setup().get();
        Intent asked = Api.tap(form, R.id.rela_shouhuocontact);
        ContactListActivity book = Robolectric.buildActivity(ContactListActivity.class, asked).setup().get();
        ListView list = (ListView) book.findViewById(R.id.lv_contacts);
        list.performItemClick(list, 0, 1);
        assertEquals("赵六 139 0000 2401 57", shadowOf(book).getResultIntent().getStringExtra("name") + " "
                + shadowOf(book).getResultIntent().getStringExtra("phoneNumber") + " " + shadowOf(book).getResultIntent().getStringExtra("contactId"));
        shadowOf(form).receiveResult(asked, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("13900002401(赵六)", ((TextView) form.findViewById(R.id.tv_picker_name)).getText().toString());
    }
}
