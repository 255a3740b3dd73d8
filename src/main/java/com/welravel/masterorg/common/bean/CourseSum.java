/*
 * Holds one course summary row parsed from a JSON object, accepting two key layouts for the id,
 * related flag, org flag and auth count. Construction also reads the application's current LatLng
 * and, when one is available, stores the distance from it to the course's coordinates, as computed
 * by CommonUtil.distance, in string form. The distance is therefore a snapshot taken at parse
 * time; the rest of the class is plain getters and setters.
 */
package com.welravel.masterorg.common.bean;

import com.baidu.mapapi.model.LatLng;
import com.welravel.masterorg.activty.MasterOrgApplication;
import com.welravel.masterorg.common.util.CommonUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 课程简介
 * 
 * 
 */
public class CourseSum implements Serializable {

	private String id; // 课程id
	private String name; // 名称
	private String unit_price; // 单价
	private String total_price;
	private String view_count; // 浏览量
	private String description; // 描述
	private String course_img; // 课程图片
	private String teacher_name;// 开课人
	private int mark_avg; // 评星数
	private String avatar_url; // 老师头像
	private String total_period; // 总课时
	private String address;
	private boolean is_related;
	private boolean belong_org;
	private String related_id;
	/**
	 * optDouble yields NaN when longitude or latitude is missing, and that NaN is what reaches the
	 * distance calculation.
	 */
	private double longitude;
	private double latitude;
	private String player;
	/**
	 * Null when no LatLng was available at construction; otherwise the String.valueOf form of the
	 * computed distance.
	 */
	private String distance;

	private int auth_count;

	public int getAuth_count() {
		return auth_count;
	}

	public void setAuth_count(int auth_count) {
		this.auth_count = auth_count;
	}

	public String getPlayer() {
		return player;
	}

	public void setPlayer(String player) {
		this.player = player;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	/**
	 * Public and also exposed through a getter and setter, so it can be changed either way.
	 */
	public int comment_count; // 评论数

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public boolean isBelong_org() {
		return belong_org;
	}

	public void setBelong_org(boolean belong_org) {
		this.belong_org = belong_org;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getView_count() {
		return view_count;
	}

	public void setView_count(String view_count) {
		this.view_count = view_count;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public int getMark_avg() {
		return mark_avg;
	}

	public void setMark_avg(int mark_avg) {
		this.mark_avg = mark_avg;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getTotal_period() {
		return total_period;
	}

	public void setTotal_period(String total_period) {
		this.total_period = total_period;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean isIs_related() {
		return is_related;
	}

	public void setIs_related(boolean is_related) {
		this.is_related = is_related;
	}

	public String getRelated_id() {
		return related_id;
	}

	public void setRelated_id(String related_id) {
		this.related_id = related_id;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public CourseSum() {
		super();
	}

	/**
	 * job must not be null. has() decides between the alternate keys: a key that is present wins
	 * even when its value is JSON null, and only a missing key sends the lookup to the fallback.
	 */
	public CourseSum(JSONObject job) {

		// For {"course_id":"7","id":"3"} the id becomes "7"; the id key is used only when
		// course_id is absent.
		if (job.has("course_id")) {
			this.id = job.optString("course_id");
		} else {
			this.id = job.optString("id");
		}
		this.name = job.optString("name");
		this.unit_price = job.optString("unit_price");
		this.total_price = job.optString("total_price");
		this.total_period = job.optString("total_period");
		this.address = job.optString("address");
		this.view_count = job.optString("view_count");
		this.comment_count = job.optInt("comment_count");
		this.description = job.optString("description");
		this.course_img = job.optString("course_img");
		this.teacher_name = job.optString("teacher_name");
		this.mark_avg = job.optInt("mark_avg");
		this.avatar_url = job.optString("avatar_url");
		this.player = job.optString("player");

		// Falls back to is_experience when is_related is missing; the flag reads as false if
		// neither key exists.
		if (job.has("is_related")) {
			this.is_related = job.optBoolean("is_related");
		} else {
			this.is_related = job.optBoolean("is_experience");
		}

		// is_org_teacher is an integer where only 1 means true, so 1 gives true and 0 or 2 give
		// false; without that key, belong_org is read directly as a boolean.
		if (job.has("is_org_teacher")) {
			int is_org = job.optInt("is_org_teacher");
			this.belong_org = 1 == is_org ? true : false;
		} else {
			this.belong_org = job.optBoolean("belong_org");
		}

		// teacher_auth_count takes priority over auth_count; the count is 0 when neither is
		// present.
		if (job.has("teacher_auth_count")) {
			this.auth_count = job.optInt("teacher_auth_count");
		} else {
			this.auth_count = job.optInt("auth_count");
		}

		this.longitude = job.optDouble("longitude");
		this.latitude = job.optDouble("latitude");

		// The distance depends on location state held outside this bean at the moment of parsing,
		// and this class never updates it afterwards.
		LatLng latLng = MasterOrgApplication.newInstance().getLatLng();
		if (latLng != null) {
			this.distance = String.valueOf(CommonUtil.distance(latitude,
					longitude, latLng.latitude, latLng.longitude));
		}

	}

}
