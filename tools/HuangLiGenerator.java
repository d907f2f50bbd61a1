// Regenerate src/main/assets/HuangLi.sqlite (from the project root):
//   mvn -B -q dependency:get -Dartifact=cn.6tail:lunar:1.6.3
//   rm -f src/main/assets/HuangLi.sqlite && java -cp ~/.m2/repository/cn/6tail/lunar/1.6.3/lunar-1.6.3.jar tools/HuangLiGenerator.java | sqlite3 src/main/assets/HuangLi.sqlite

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import java.time.LocalDate;

/**
 * Prints the SQL of the 黄历 table: one row a Gregorian day from 2022 to 2041 with its lunar
 * month and day, the lunar year's animal and stem-branch, as cn.6tail:lunar 1.6.3 gives them.
 */
public class HuangLiGenerator {

    public static void main(String[] args) {
        System.out.println("CREATE TABLE 黄历 (ID INTEGER PRIMARY KEY, 年 INTEGER, 月 INTEGER, 日 INTEGER, 农历月 TEXT, 农历日 TEXT, 生肖 TEXT, 干支 TEXT);");
        // Wrapping every insert in one transaction lets sqlite3 commit once, instead of once per
        // row.
        System.out.println("BEGIN;");
        // IDs follow date order from 1, so 2022-01-02 gets ID 2.
        int id = 1;
        // The last day written is 2041-12-31: 20 years with five leap days gives 7305 rows.
        for (LocalDate date = LocalDate.of(2022, 1, 1); date.getYear() < 2042; date = date.plusDays(1)) {
            Lunar lunar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getLunar();
            // a leap month goes under its month's name: the dial has 12 slots
            String month = lunar.getMonthInChinese().replace("闰", "") + "月";
            System.out.println("INSERT INTO 黄历 VALUES (" + id++ + ", " + date.getYear() + ", " + date.getMonthValue() + ", "
                    + date.getDayOfMonth() + ", '" + month + "', '" + lunar.getDayInChinese() + "', '"
                    + lunar.getYearShengXiao() + "', '" + lunar.getYearInGanZhi() + "');");
        }
        System.out.println("COMMIT;");
    }
}
