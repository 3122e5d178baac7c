/*
 * Validates form input one field per static method and tells the user about a failure through
 * ToastUtil.toast. Every check except checkHttpCode and checkPassWord works the same way: it finds
 * the first rule the input breaks, shows one message for it and returns false, or returns true
 * when the input passes. The methods share no state and can be called in any order, so a form can
 * run them one after another and stop at the first false. A null text argument throws
 * NullPointerException in every method except checkReport, which maps null to an empty string.
 */
package com.zalbenor.truck.tools;

public class RegexUtil {

    //去除html代码中含有的标签
    public static String checkHttpCode(String strHttp) {
        // Drops every run from "<" to the next ">" and the literal "&nbsp;"; other entities such
        // as "&amp;" stay, and a "<" with no closing ">" is kept.
        String str = strHttp.replaceAll("\\<[^\\>]+\\>", "").replaceAll("&nbsp;", "");
        return str;
    }

    /**
     * Only the empty string fails; a value made only of spaces counts as chosen because the length
     * is taken without trimming.
     */
    public static boolean checkWorkAddr(String start) {
        boolean flag = true;
        if (start.length() < 1) {
            ToastUtil.toast("亲~！请选择工作地区哦");
            flag = false;
        }
        return flag;
    }

    //检查始发地址不能为空
    public static boolean checkStart(String start) {
        boolean flag = true;
        if (start.length() < 1) {
            ToastUtil.toast("亲~！请选择始发地址哦");
            flag = false;
        }
        return flag;
    }

    //检查目的地址不能为空
    public static boolean checkEnd(String end) {
        boolean flag = true;
        if (end.length() < 1) {
            ToastUtil.toast("亲~！请选择目的地址哦");
            flag = false;
        }
        return flag;
    }

    //籍贯不能为空
    public static boolean checkNative(String start) {
        boolean flag = true;
        if (start.length() < 1) {
            ToastUtil.toast("亲~！请选择籍贯");
            flag = false;
        }
        return flag;
    }

    //拟任职地不能为空
    public static boolean checkPostArea(String end) {
        boolean flag = true;
        if (end.length() < 1) {
            ToastUtil.toast("亲~！请选择拟任职地");
            flag = false;
        }
        return flag;
    }

    //所在区域不能为空
    public static boolean checkArea(String start) {
        boolean flag = true;
        if (start.length() < 1) {
            ToastUtil.toast("亲~！请选择所在区域");
            flag = false;
        }
        return flag;
    }

    //检查货物名称
    public static boolean checkName(String name) {
        boolean flag = true;
        if (name.length() > 20) {
            ToastUtil.toast("亲~！货物名称不能超过20个字哦。");
            flag = false;
        }
        return flag;
    }


    //检查货物重量
    public static boolean checkWeight(String weight, String volum) {
        // The flag starts false, so every early return reports failure; it becomes true only after
        // both fields have passed.
        boolean flag = false;
        // At least one of weight or volume must be filled. "".equals tolerates null here, but the
        // equals calls below do not, so both arguments must be non-null.
        if ("".equals(weight) && "".equals(volum)) {
            ToastUtil.toast("亲~！重量和体积必填一项。");
        } else {
            if (!weight.equals("")) {
                // The pattern allows 1 to 8 integer digits and at most one decimal digit: "12.5"
                // passes, while "12.55", ".5", "1e3" and " 12" fail.
                if (!weight.matches("^[0-9]{1,8}(\\.[0-9])?$")) {
                    ToastUtil.toast("亲~！重量最多只能是八位整数且最多只能有一位小数哦。");
                    return flag;
                } else {
                    float weightInt = Float.parseFloat(weight);
                    // Under the pattern the smallest non-zero value is 0.1. "0" and "0.0" parse to
                    // 0 and fail. "0.1" parses to the float 0.1f, which is slightly above the
                    // double 0.1, so it passes.
                    if (weightInt < 0.1) {
                        ToastUtil.toast("亲~！重量不能为0哦");
                        return flag;
                    }
                }
            }
            // Volume is checked by the same rules on its own, so a valid weight with an empty
            // volume passes.
            if (!volum.equals("")) {
                if (!volum.matches("^[0-9]{1,8}(\\.[0-9])?$")) {
                    ToastUtil.toast("亲~！体积最多只能是八位整数且最多只能有一位小数哦。");
                    return flag;
                } else {
                    float volumInt = Float.parseFloat(volum);
                    if (volumInt < 0.1) {
                        ToastUtil.toast("亲~！体积不能为0哦");
                        return flag;
                    }
                }
            }
            flag = true;
        }
        return flag;
    }

    //车长必填严格限制在3米-99米之间
    public static boolean checkcarLength(String saturation) {
        boolean flag = false;
        // The pattern allows "3" up to "99.9", so it already sets the upper bound. "100" fails the
        // pattern, and "2.9" matches but fails the lower bound below. The input is not trimmed, so
        // " 5" fails.
        if (!saturation.matches("^[0-9]{1,2}(\\.[0-9])?$")) {
            ToastUtil.toast("亲~！车长最多只能是二位整数且最多只能有一位小数哦。");
        } else {
            float saturationInt = Float.parseFloat(saturation);
            if (saturationInt < 3) {
                ToastUtil.toast("亲~！车长在3.0-99.9米之间哦。");
            } else {
                flag = true;
            }
        }
        return flag;
    }

    //检查货物说明不能超过50个字
    public static boolean checkRemark(String remark) {
        boolean flag = true;
        if (remark.length() > 50) {
            ToastUtil.toast("亲~！留言不能超过50个字哦。");
            flag = false;
        }
        return flag;
    }

    //检查联系人
    public static boolean checkContactName(String username) {
        // The trimmed name must be 1 to 10 characters, and whitespace alone counts as empty.
        boolean flag = false;
        if ("".equals(username.trim())) {
            ToastUtil.toast("亲~！联系人不能为空哦。");
        } else if (username.trim().length() > 10) {
            ToastUtil.toast("亲，联系人长度不能大于10个字符哦～");
        } else {
            flag = true;
        }
        return flag;
    }

    //检查姓名
    public static boolean checkuserName(String username, String jobType, int zise) {
        // Same rule as checkContactName, but the caller supplies the label jobType used in both
        // messages and the limit zise. For example, with zise 4 the input " ABCDE " trims to 5
        // characters and fails.
        boolean flag = false;
        if ("".equals(username.trim())) {
            ToastUtil.toast("亲~！" + jobType + "不能为空哦。");
        } else if (username.trim().length() > zise) {
            ToastUtil.toast("亲，" + jobType + "长度不能大于" + zise + "个字符哦～");
        } else {
            flag = true;
        }
        return flag;
    }

    //检查企业介绍
    public static boolean checkuserComDesc(String text, String jobType, int zise) {
        // Only an upper bound applies: the input passes when its trimmed length is at most zise,
        // so empty text passes.
        boolean flag = false;
        if (text.trim().length() > zise) {

            ToastUtil.toast("亲，请输入公司描述0-700个字");
        } else {
            flag = true;
        }
        return flag;
    }

    //检查企业地址
    public static boolean checkuserComAddr(String text, String jobType, int zise) {
        // Same length-only rule as checkuserComDesc, with a message built from jobType and zise.
        boolean flag = false;
        if (text.trim().length() > zise) {

            ToastUtil.toast("亲，请输入" + jobType + "0-" + zise + "个字");
        } else {
            flag = true;
        }
        return flag;
    }

    //检查联系人电话
    public static boolean checkContactNumber(String contactNumberStr) {
        boolean flag = false;
        // A blank value gets its own message first. After that, the trimmed value must be 11
        // characters: a leading 1, one character from the class [3|5|8], then nine digits.
        if (contactNumberStr.trim().length() == 0) {
            ToastUtil.toast("亲，移动电话号码不能为空～");
        } else if (!contactNumberStr.trim().matches("^1[3|5|8][0-9]\\d{8}$")) {
            ToastUtil.toast("亲，请输入正确的移动电话号码～");
        } else {
            flag = true;
        }
        return flag;
    }

    //固定电话号码
    public static boolean checkFixNumber(String contactFixNumberStr) {
        boolean flag = true;
        // A blank value skips the check, so the field is optional. String.matches must match the
        // whole string, so every alternative acts as anchored. That allows a 3-digit prefix with 8
        // digits or a 4-digit prefix with 7 digits, with or without a hyphen. For example,
        // "010-12345678" and "07551234567" pass.
        if (!contactFixNumberStr.trim().equals("")) {
            boolean numberFlag = contactFixNumberStr.matches("^\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{3}\\d{8}|\\d{4}\\d{7}$");
            if (!numberFlag) {
                ToastUtil.toast("亲，请输入正确的固定电话，格式如028123456X");
                flag = false;
            }
        }
        return flag;
    }

    //单位名称
    public static boolean checkDepartment(String department) {
        // The field is optional: empty passes, and the untrimmed length must not exceed 20.
        boolean flag = true;
        if (department.length() > 20) {
            ToastUtil.toast("亲，单位名称不能超过20个字哦。");
            flag = false;
        }
        return flag;
    }

    //单位地址
    public static boolean checkDepartmentAddr(String departmentAddr) {
        // The field is optional: the untrimmed length may be at most 100.
        boolean flag = true;
        if (departmentAddr.length() > 100) {
            ToastUtil.toast("亲，单位地址不能超过100个字哦。");
            flag = false;
        }
        return flag;
    }

    //招聘单位地址
    public static boolean checkDepartmentAddr1(String departmentAddr) {
        // The blank test trims the value, but the length limit does not, so padding counts toward
        // the 100 characters.
        boolean flag = false;
        if (departmentAddr.trim().length() == 0) {
            ToastUtil.toast("亲，招聘单位地址必填哦");
        } else if (departmentAddr.length() > 100) {
            ToastUtil.toast("亲，单位地址不能超过100个字哦。");
        } else {
            flag = true;
        }
        return flag;
    }

    //车牌号
    public static boolean checkCarNumber(String carNumberStr) {
        boolean flag = false;
        if (carNumberStr.trim().length() == 0) {
            ToastUtil.toast("亲，车牌号码不能为空～");
        } else if (!carNumberStr.matches("^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}$")) {
            ToastUtil.toast("亲，车牌号码错误，请重新输入～");
        } else {
            flag = true;
        }
        return flag;
    }

    //期望职位
    public static boolean checkJobPost(String employPost) {
        // Only the exact empty string fails, so a selection left as spaces passes.
        boolean flag = true;
        if (employPost.equals("")) {
            ToastUtil.toast("亲，请选择求职职位");
            flag = false;
        }
        return flag;
    }

    //拟录用职位
    public static boolean checkemployPost(String employPost) {
        // Only the exact empty string fails.
        boolean flag = true;
        if (employPost.equals("")) {
            ToastUtil.toast("亲，请选择招聘职位");
            flag = false;
        }
        return flag;
    }

    //招聘人数
    public static boolean checkemployPeopleNum(String employPeopleNumS) {
        boolean flag = true;
        // Blank passes. Anything else is trimmed and must parse as an integer; unparsable text
        // fails. Values 1 through 99 pass; 0 and 100 fail.
        if (!employPeopleNumS.trim().equals("")) {
            int employPeopleNumInt;
            try {
                employPeopleNumInt = Integer.parseInt(employPeopleNumS.trim());
            } catch (NumberFormatException e) {
                employPeopleNumInt = 0;
            }
            // For example, "100", "0", "-3" and "abc" fail, while "12" and " 12 " pass.
            if (employPeopleNumInt <= 0 || employPeopleNumInt >= 100) {
                ToastUtil.toast("亲，请输入招聘人数,输入范围 0至100");
                flag = false;
            }
        }
        return flag;
    }

    //年龄范围
    public static boolean checkageRange(String ageRangeF, String ageRangeT) {
        boolean flag = false;
        // After trimming, each bound must be blank or 1 to 2 digits, so ages run from 0 to 99.
        // "-1" and "100" fail with the message for that bound.
        if (ageRangeF.trim().length() != 0 && !ageRangeF.trim().matches("^\\d{1,2}$")) {
            ToastUtil.toast("亲，请输入正确的年龄范围1");
        } else if (ageRangeT.trim().length() != 0 && !ageRangeT.trim().matches("^\\d{1,2}$")) {
            ToastUtil.toast("亲，请输入正确的年龄范围2");
        } else if (ageRangeF.trim().length() == 0 || ageRangeT.trim().length() == 0) {
            //有一项未填时不比较大小
            flag = true;
        } else if (Integer.parseInt(ageRangeF.trim()) >= Integer.parseInt(ageRangeT.trim())) {
            ToastUtil.toast("亲，年龄范围1必须小于年龄范围2");
        } else {
            flag = true;
        }
        return flag;
    }

    //拟用证件
    public static boolean checkemployPapers(String employPapers) {
        // The field is optional: the untrimmed length may be at most 50.
        boolean flag = true;
        if (employPapers.length() > 50) {
            ToastUtil.toast("亲，要求证件内容字数不能超过50");
            flag = false;
        }
        return flag;
    }

    //从业时间
    public static boolean checkworkAge(String employtimeS) {
        boolean flag = false;
        // Blank passes. A non-blank value is trimmed and must parse as an integer; unparsable
        // text fails.
        if (employtimeS.trim().length() == 0) {
            flag = true;
        } else {
            int age;
            try {
                age = Integer.parseInt(employtimeS.trim());
            } catch (NumberFormatException e) {
                ToastUtil.toast("亲，请输入正确的工龄或驾龄");
                return flag;
            }
            // parseInt accepts a sign, so "-3" reaches this check and fails, while "+5" passes as
            // 5. The allowed range is 0 to 99 inclusive.
            if (age < 0) {
                ToastUtil.toast("亲，工龄或驾龄不能小于0");
            } else if (age > 99) {
                ToastUtil.toast("亲，工龄或驾龄不能大于99");
            } else {
                flag = true;
            }
        }
        return flag;
    }

    //检查拟对接企业
    public static boolean checkEmployDepartment(String ed) {
        boolean flag = false;
        // Both checks use the trimmed text, so padding neither counts toward the 20 characters nor
        // lets a blank name pass.
        if (ed.trim().length() > 20) {
            ToastUtil.toast("亲，单位名称不能超过20个字哦。");
        } else if (ed.trim().length() == 0) {
            ToastUtil.toast("亲，招聘单位名称不能为空");
        } else {
            flag = true;
        }
        return flag;
    }

    //检查营业执照
    public static boolean checkBusinesslicense(String bl) {
        boolean flag = true;
        // A blank value passes. A non-blank value passes only if its trimmed length is exactly 15;
        // the characters themselves are not checked.
        if (bl.trim().length() > 0 && bl.trim().length() != 15) {
            ToastUtil.toast("亲，请输入正确的15位营业执照号码");
            flag = false;
        }
        return flag;
    }

    //职业描述不能超过700字
    public static boolean checkPostDescription(String jobDes) {
        boolean flag = true;
        // The trimmed length may be at most 700, and empty passes.
        if (jobDes.trim().length() > 700) {
            ToastUtil.toast("亲，职业描述不能超过700字");
            flag = false;
        }
        return flag;
    }

    //自我描述不能超过700字
    public static boolean checkSelfDescription(String jobDes) {
        boolean flag = true;
        // Same 700-character trimmed limit as checkPostDescription.
        if (jobDes.trim().length() > 700) {
            ToastUtil.toast("亲，自我描述不能超过700字");
            flag = false;
        }
        return flag;
    }

    //备注不能超过50字
    public static boolean checkUserCarDescription(String jobDes) {
        boolean flag = true;
        // The trimmed length may be at most 50, and empty passes.
        if (jobDes.trim().length() > 50) {
            ToastUtil.toast("亲，备注信息不能超过50字");
            flag = false;
        }
        return flag;
    }

    //年龄要在10-99岁之间
    public static boolean checkJobsAge(String jobAgeS) {
        boolean flag = false;
        // Blank input fails first. Next, the untrimmed value must be 1 to 2 digits, so " 25" fails
        // the pattern. parseInt therefore only sees 0 to 99, and the lower bound rejects "9" and
        // "09".
        if (jobAgeS.trim().length() == 0) {
            ToastUtil.toast("亲，请输入您的年龄");
        } else if (!jobAgeS.matches("^(\\d{1,2})$")) {
            ToastUtil.toast("亲，请输入正确的年龄,如x或xx");
        } else {
            if (jobAgeS.trim().length() != 0) {
                int jobAge = Integer.parseInt(jobAgeS);
                if (jobAge < 10) {
                    ToastUtil.toast("亲，年龄不能小于10");
                    return flag;
                } else if (jobAge > 99) {
                    ToastUtil.toast("亲，年龄不能大于99");
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }

    //其它证件不能超过50个字
    public static boolean checkOtherPager(String otherPagers) {
        boolean flag = true;
        // The trimmed length may be at most 50.
        if (otherPagers.trim().length() > 50) {
            ToastUtil.toast("亲，其他证件长度不能超过50个字");
            flag = false;
        }
        return flag;
    }

    //品牌型号
    public static boolean checkBrand(String brandType) {
        boolean flag = false;
        // The trimmed length must be from 1 to 20.
        if (brandType.trim().length() == 0) {
            ToastUtil.toast("亲，品牌型号不能为空～");
        } else if (brandType.trim().length() > 20) {
            ToastUtil.toast("亲，品牌型号不能超过20个字符～");
        } else {
            flag = true;
        }
        return flag;
    }

    //预售价格
    public static boolean checkPrice(String price) {
        boolean flag = false;
        // A blank value passes. Otherwise the trimmed value needs up to 3 integer digits and one
        // optional decimal digit, so 999.9 is the largest. Float.parseFloat ignores surrounding
        // whitespace, so the untrimmed value parses the same way. "0" and "0.0" fail.
        if (price.trim().length() > 0) {
            if (!price.trim().matches("^[0-9]{1,3}(\\.[0-9])?$")) {
                ToastUtil.toast("亲~！预售价格最多只能是三位整数且最多只能有一位小数哦。");
                return flag;
            } else {
                float weightInt = Float.parseFloat(price);
                if (weightInt < 0.1) {
                    ToastUtil.toast("亲~！预售价格在0.1-999.9万元之间。");
                    return flag;
                }
            }
        }
        flag = true;
        return flag;
    }

    //检查车辆重量
    public static boolean checksecondsWeight(String weight) {
        boolean flag = false;
        // Same number rules as the weight in checkWeight, but for one field that may be left
        // blank.
        if (weight.trim().length() > 0) {
            if (!weight.trim().matches("^[0-9]{1,8}(\\.[0-9])?$")) {
               ToastUtil.toast("亲~！车辆重量最多只能是八位整数且最多只能有一位小数哦。");
                return flag;
            } else {
                float weightInt = Float.parseFloat(weight);
                if (weightInt < 0.1) {
                    ToastUtil.toast("亲~！重量不能为0哦");
                    return flag;
                }
            }
        }
           flag = true;
        return flag;
    }

    //行驶里程
    public static boolean checksecondsMile(String mile) {
        boolean flag = false;
        // The field is required. The untrimmed value must be digits only, so "12.5" and " 12"
        // fail. The value must then be from 1 to 999, so "0" and "1000" fail.
        if (mile.trim().length() == 0) {
            ToastUtil.toast("亲，行驶里程必填～");
        } else if (!mile.matches("[0-9]*")) {
            ToastUtil.toast("亲，行驶里程为1-999之间的数字～");
        } else {
            float miles = Float.parseFloat(mile);
            if (miles > 999 || miles < 1) {
                ToastUtil.toast("亲，行驶里程在1-999万公里之间～");
            } else {
                flag = true;
            }
        }
        return flag;
    }

    //业务描述
    public static boolean checkIntroduce(String introduce) {
        boolean flag = true;
        // Only the exact empty string skips the check; otherwise the trimmed length may be at most
        // 20, so whitespace alone passes either way.
        if (!introduce.equals("")) {
            if (introduce.trim().length() > 20) {
                ToastUtil.toast("亲，业务描述不能大于20字～");
                flag = false;
            }
        }
        return flag;
    }

    //企业类型
    public static boolean checkComType(String com_type) {
        boolean flag = true;
        if (com_type.equals("")) {
            ToastUtil.toast("亲，公司类型必填哦～");
            flag = false;
        }
        return flag;
    }

    //检查意见标题
    public static boolean checkFeedbackTitle(String title) {
        boolean flag = false;
        // The exact empty string gets the fill-in message, and whitespace alone falls through to
        // the length check. The trimmed minimum is 3, so "ab " fails and "abc" passes.
        if (title.equals("")) {
            ToastUtil.toast("亲，请填上建议标题哦～");
        } else if (title.trim().length() < 3) {
            ToastUtil.toast("亲，标题内容字数最小为4个～");
        } else {
            flag = true;
        }
        return flag;
    }

    //意见内容
    public static boolean checkFeedbackContent(String title) {
        boolean flag = true;
        // The trimmed text needs at least 3 characters, so empty input fails with the same
        // message.
        if (title.trim().length() < 3) {
            ToastUtil.toast("亲，内容不能少于3个字～");
            flag = false;
        }
        return flag;
    }

    //检查话题标题
    public static boolean checkTopicTitle(String title) {
        boolean flag = false;
        // Same order and limits as checkFeedbackTitle.
        if (title.equals("")) {
            ToastUtil.toast("亲，请填上话题标题哦～");
        } else if (title.trim().length() < 3) {
            ToastUtil.toast("亲，话题标题字数最小为3个～");
        } else {
            flag = true;
        }
        return flag;
    }

    //检查话题内容
    public static boolean checkTopicContent(String title) {
        boolean flag = false;
        // Same order and limits as checkTopicTitle.
        if (title.equals("")) {
            ToastUtil.toast("亲，请填上话题内容哦～");
        } else if (title.trim().length() < 3) {
            ToastUtil.toast("亲，话题内容字数最小为3个～");
        } else {
            flag = true;
        }
        return flag;
    }

    //检查姓名
    public static boolean checkFriendName(String username) {
        boolean flag = false;
        // The trimmed name must be 1 to 10 characters.
        if ("".equals(username.trim())) {
            ToastUtil.toast("亲~！姓名不能为空哦。");
        } else if (username.trim().length() > 10) {
            ToastUtil.toast("亲，姓名长度不能大于10个字符哦～");
        } else {
            flag = true;
        }
        return flag;
    }

    //验证码检查
    public static boolean checkCheckCode(String eText) {
        boolean flag = true;
        // Only the exact empty string fails; the format is not checked.
        if (eText.equals("")) {
            ToastUtil.toast("亲，验证码不能为空哦～");
            flag = false;
        }
        return flag;
    }

    //    身份证号码
    public static boolean checkIdentity(String codeText) {
        boolean flag = false;
        if (codeText.trim().length() == 0) {
            ToastUtil.toast("亲，请输入身份证号码～");
        } else {
            // The trimmed value must be 15 digits, or 17 digits followed by a digit, X or x. The
            // separate 18-digit alternative is already covered by the last one. For example,
            // "11010519491231002X" passes and 16 digits fail.
            if (!codeText.trim().matches("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$")) {
                ToastUtil.toast("亲，请输入正确的身份证号码～");
            } else flag = true;
        }
        return flag;
    }

    //驾驶证号码
    public static boolean checkDriver(String codeText) {
        boolean flag = true;
        // Only blank input fails; the format is not checked.
        if (codeText.trim().length() == 0) {
            ToastUtil.toast("亲，请输入驾驶证号码～");
            flag = false;
        }
        return flag;
    }

    //检查是否勾选已阅读
    public static boolean checkIsAgree(int isReadCheck) {
        boolean flag = true;
        // Only 0 fails; any other int, including a negative one, counts as checked.
        if (isReadCheck == 0) {
            ToastUtil.toast("亲，请勾选已阅读～");
            flag = false;
        }
        return flag;
    }

    //检查举报内容，3~50个字
    public static boolean checkReport(String msg) {
        // Null becomes empty, so it fails the length rule instead of throwing.
        if (msg == null) {
            msg = "";
        }
        boolean flag = true;
        // The trimmed length must be from 3 to 50 inclusive.
        if (msg.trim().length() > 50 || msg.trim().length() < 3) {
            ToastUtil.toast("亲，请输入3~50个字");
            flag = false;
        }
        return flag;
    }

    //首次上牌时间
    public static boolean checkFirstTime(String goodsCarType) {
        boolean flag = true;
        // Only the exact empty string fails.
        if (goodsCarType.equals("")) {
            ToastUtil.toast("亲，请选择首次上牌时间哦");
            flag = false;
        }
        return flag;
    }

    //车辆类型
    public static boolean checkCarType(String goodsCarType) {
        boolean flag = true;
        // Only the exact empty string fails.
        if (goodsCarType.equals("")) {
            ToastUtil.toast("亲，请选择车辆类型哦");
            flag = false;
        }
        return flag;
    }

    //货物类型
    public static boolean checkGoodsType(String goodsCarType) {
        boolean flag = true;
        // Only the exact empty string fails.
        if (goodsCarType.equals("")) {
            ToastUtil.toast("亲，请选择货物类型哦");
            flag = false;
        }
        return flag;
    }

    //回复内容
    public static boolean checkReply(String replyContent) {
        boolean flag = true;
        // Whitespace alone fails because the value is trimmed.
        if (replyContent.trim().length() == 0) {
            ToastUtil.toast("亲，请输入内容");
            flag = false;
        }
        return flag;
    }

    //检查密码
    public static boolean checkPassWord(String passWord) {
        // Unlike the other checks, this one returns without a toast. The untrimmed value must be 6
        // to 16 ASCII letters or digits, so "abc123" passes, while "abc 123" and a 17-character
        // value fail.
        return passWord.trim().length() != 0 && passWord.matches("^[0-9a-zA-Z]{6,16}");
    }


}
