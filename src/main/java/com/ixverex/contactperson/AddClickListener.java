/*
 * Reads the name and number typed into AtyAdd and saves them through AtyAdd.saveContact when at
 * least one is non-empty, then closes the screen.
 */
package com.ixverex.contactperson;

import android.view.View;
import android.widget.Toast;

/**
 *    添加列表页面，点击确认添加后，执行  保存联系人 方法
 */

final class AddClickListener implements View.OnClickListener {
	private AtyAdd addAty;

	AddClickListener(AtyAdd atyAdd) {
		this.addAty = atyAdd;
	}

	@Override
	public final void onClick(View v) {
		//获取用户输入的名字和电话号码
		String name = addAty.nameEdit.getText().toString();
		String phone = addAty.phoneEdit.getText().toString();
		if ( name != null ||phone != null) {
			if(!"".equals(name) || !"".equals(phone)){
				addAty.saveContact(name, phone);
				Toast.makeText(addAty, "添加成功！", Toast.LENGTH_LONG).show();
			}
		}
		// This runs whether or not anything was saved, so an all-empty form simply closes.
		addAty.finish();
	}
}
