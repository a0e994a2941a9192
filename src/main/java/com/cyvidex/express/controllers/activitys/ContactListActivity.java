/*
 * Lists the phone's contact numbers sorted by display name and returns the tapped one. Its name,
 * number and contact id go back in the result intent, and the screen then closes. The adapter
 * holds the cursor, and onDestroy closes it.
 */
package com.cyvidex.express.controllers.activitys;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import cc.eltanix.UIPlugins.ToastUI;

import com.cyvidex.express.tongchenghui.R;

/**
 * 从手机通讯录选一个联系人电话, 以 name、phoneNumber、contactId 返回给 IssueNewOrderActivity
 */
public class ContactListActivity extends BaseActivity {
    private SimpleCursorAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void bootstrap() {
        setTitle("选择联系人");
        Cursor cursor = null;
        try {
            // This queries the phone-number table, so there is one row per number and a contact
            // with two numbers appears twice.
            cursor = getContentResolver().query(Phone.CONTENT_URI,
                    new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID},
                    null, null, Phone.DISPLAY_NAME);
        } catch (SecurityException e) {
            // 没有 READ_CONTACTS 权限
            ToastUI.show("请允许读取通讯录", this);
        }
        // When the query was refused the cursor is null, the adapter has no rows and the list
        // shows its empty view.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER},
                new int[]{android.R.id.text1, android.R.id.text2}, 0);
        ListView lvContacts = (ListView) findViewById(R.id.lv_contacts);
        lvContacts.setEmptyView(findViewById(R.id.tv_empty));
        lvContacts.setAdapter(adapter);
        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is its cursor moved to this row, so the column reads return
                // the tapped entry.
                Cursor c = (Cursor) adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("name", c.getString(c.getColumnIndex(Phone.DISPLAY_NAME)));
                data.putExtra("phoneNumber", c.getString(c.getColumnIndex(Phone.NUMBER)));
                data.putExtra("contactId", c.getString(c.getColumnIndex(Phone.CONTACT_ID)));
                // The calling screen reads RESULT_OK together with these extras, and finish closes
                // the picker.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().close();
        }
        super.onDestroy();
    }
}
