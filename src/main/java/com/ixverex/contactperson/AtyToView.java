/*
 * Shows one contact read-only, using the name, phone and optional photo bytes from the launching
 * intent. The call and SMS icons are wired to listeners that act on that phone number.
 */
package com.ixverex.contactperson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *     查看联系人Activity
 */

public class AtyToView extends Activity {

	private ImageView photoView;
	private ImageView callButton;
	private ImageView smsButton;
	private TextView nameView;
	private TextView phoneView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_view);
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String phone = intent.getStringExtra("phone");
		byte[] photo = intent.getByteArrayExtra("image");
		photoView = (ImageView) findViewById(R.id.photo);
		nameView = (TextView) findViewById(R.id.nameView);
		phoneView = (TextView) findViewById(R.id.phoneView);
		callButton = (ImageView) findViewById(R.id.call);
		smsButton = (ImageView) findViewById(R.id.sms);
		callButton.setOnClickListener(new CallClickListener(this, phone));
		smsButton.setOnClickListener(new SmsClickListener(this, phone));
		nameView.setText(name);
		phoneView.setText(phone);
		if (photo != null) {
			//如果图像不为空，则加上图像
			Bitmap img = BitmapFactory.decodeByteArray(photo, 0, photo.length);
			// decodeByteArray returns null for bytes it cannot decode, which leaves the photo view
			// blank instead of showing the default image.
			photoView.setImageBitmap(img);
		} else {
			//否则显示默认图像
			photoView.setImageResource(R.drawable.tx);
		}
	}
}
