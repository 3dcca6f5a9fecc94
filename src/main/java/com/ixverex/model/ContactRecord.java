/*
 * A plain data holder shared by the contact list and the call-log screens. Each field is a string
 * or a byte array with a getter and a setter, and nothing is validated or converted when it is
 * set.
 */
package com.ixverex.model;

/**
 *        联系人和最近通话记录的实体类
 */

public class ContactRecord {

	// 通话时间
	public final String getDate() {
		// CallRecordAdapter parses this value as epoch milliseconds, so it must hold only digits.
		return date;
	}

	// 通话时间
	public final void setDate(String date) {
		this.date = date;
	}

	public final byte[] getPhoto() {
		return photo;
	}

	public final void setPhoto(byte[] photo) {
		this.photo = photo;
	}

	//序号
	private String id;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * MainActivity filters and RecordComparator sorts on name, while the section index uses
	 * displayName. CallRecordLongClickListener compares name with number to choose its menu.
	 */
	private String name;
	private String number;
	/**
	 * setPhoto stores the array reference it receives, so later changes to that array show through
	 * here.
	 */
	private byte[] photo;
	private String date;
	// 呼叫类型
	private String callType;
	// 头像在Data表中那一行的_id
	private String photoId;
	 
	//标签
	private String label;
	
	//备注
	private String note;
	
	//归属地
	private String location;
	//联系人的中文显示
	private String displayName;
	
	
	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getNumber() {
		return number;
	}

	public final void setNumber(String number) {
		this.number = number;
	}


	/**
	 * Kept as a string; CallRecordAdapter compares it with "1", "2" and "3".
	 */
	public final String getCallType() {
		return callType;
	}

	public final void setCallType(String callType) {
		this.callType = callType;
	}

	public final String getPhotoId() {
		return photoId;
	}

	public final void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	

	public final String getLocation() {
		return location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}
	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}
