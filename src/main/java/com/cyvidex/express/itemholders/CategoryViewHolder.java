/*
 * Binds a category tab row from JSON: the name text and, depending on the "active" flag, the text
 * color and the underline view.
 */
package com.cyvidex.express.itemholders;

import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.R;

public class CategoryViewHolder extends ViewHolderBase {

    public TextView name;

    public View viewActive;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // The text id is resolved through an imported library's R class, while the underline id
        // comes from the app's R.
        name = (TextView) itemView.findViewById(R.id.text);
        viewActive = itemView.findViewById(com.cyvidex.express.tongchenghui.R.id.border_bottom_active);
    }

    @Override
    public void setViews(JSONObject model) throws JSONException {
        if(model.has("class_name") && name != null){
            name.setText(model.getString("class_name"));
        }
        // A missing "active" key counts as inactive; each branch reads its color with getInt, so a
        // model without active_color or normal_color throws JSONException.
        if(model.has("active") && model.getBoolean("active")){
            if(name!=null){
                name.setTextColor(model.getInt("active_color"));
            }
            if(viewActive != null){
                viewActive.setVisibility(View.VISIBLE);
            }
        }else{
            if(name!=null){
                name.setTextColor(model.getInt("normal_color"));
            }
            if(viewActive != null){
                viewActive.setVisibility(View.GONE);
            }
        }
    }
}
