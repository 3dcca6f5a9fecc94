/*
 * On the edit screen's confirm, passes the contact id and original number captured in
 * AtyEdit.onCreate, plus the current field texts, to updateContact. It then shows a toast and
 * closes the screen.
 */
package com.ixverex.contactperson;

import android.view.View;
import android.widget.Toast;

/**
 *    编辑按钮点击后，触发事件
 */

final class EditClickListener implements View.OnClickListener {
	//AtyEdit
	private AtyEdit editActivity;
	private final String contactId;
	private final String contactPhone;

	//构造函数中，获取使用的Activity 和 传来的intent 中的ID 和 联系人号码
	EditClickListener(AtyEdit editActivity, String contactId, String phone) {
		this.editActivity = editActivity;
		this.contactId = contactId;
		this.contactPhone = phone;
	}

	/**
	 * Long.parseLong throws NumberFormatException for a missing or non-numeric id, before anything
	 * is written.
	 */
	@Override
	public final void onClick(View v) {
		//保存的时候更改联系人
		this.editActivity
				.updateContact(
						Long.parseLong(contactId),
						contactPhone,
						this.editActivity.nameEdit.getText().toString(),
						this.editActivity.phoneEdit.getText().toString());
		Toast.makeText(this.editActivity, "修改成功！", Toast.LENGTH_LONG).show();
		this.editActivity.finish();

	}
}
