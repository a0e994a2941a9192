package com.cyvidex.express.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具: 金额、性别、距离的显示格式和手机号、身份证号的校验
 */
public class StringUtils {

    // 金额保留两位小数, 例如 "12.5" 显示为 "12.50"; 不是数字时原样返回
    public static String formatMoney(String money) {
        try {
            return new DecimalFormat("0.00").format(Double.parseDouble(money));
        } catch (Exception e) {
            return money;
        }
    }

    // 0 先生, 1 女士 (与常用联系人列表相同), 其他值不显示
    public static String formatSex(String sex) {
        if ("0".equals(sex)) {
            return "先生";
        } else if ("1".equals(sex)) {
            return "女士";
        }
        return "";
    }

    // 服务器给出的距离单位为米: 不足 1000 米显示 "850m", 否则显示 "1.2km"
    public static String getDistance(String distance) {
        try {
            double meter = Double.parseDouble(distance);
            if (meter < 1000) {
                return (int) meter + "m";
            }
            return new DecimalFormat("0.0").format(meter / 1000) + "km";
        } catch (Exception e) {
            return distance;
        }
    }

    // 18 位身份证号 (末位可为 X) 或 15 位老号码
    public static boolean isCard(String card) {
        return card != null && card.matches("(\\d{17}[\\dXx])|(\\d{15})");
    }

    // 中国大陆手机号: 1 开头, 第二位 3-9, 共 11 位
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
