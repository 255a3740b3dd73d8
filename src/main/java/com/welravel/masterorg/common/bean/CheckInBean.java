/*
 * Groups the four parts of a check-in code lookup. It does no parsing of its own, so each part
 * stays null until its setter is called.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

/**
 * 签到码查询结果：课程、签到状态、学员和老师，整体放在Intent中传给签到详情页面
 */
public class CheckInBean implements Serializable {

    /**
     * Java serialization of this bean succeeds only if every object it holds is itself
     * serializable, or null.
     */
    private CourseDetailBean course;//课程
    private SignBean sign;//签到状态
    private StudentBean student;//学员
    private TeacherBean teacher;//老师

    public CheckInBean() {
    }

    public CourseDetailBean getCourse() {
        return course;
    }

    public void setCourse(CourseDetailBean course) {
        this.course = course;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }
}
