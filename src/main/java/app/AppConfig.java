/*
 * Central table of server endpoint strings, one public static field per URL, with no methods and
 * no other state. Most entries come in sets that share a script name and differ only in the path
 * segment (android_login_api, android_secondary, android_primary), so renaming a script on the
 * server means editing each field of its set. The fields are not final, so any code can reassign
 * one at run time, and every later reader then sees the new value.
 */
package app;

/**
 * All members are static, so callers read them through the class name, e.g. AppConfig.URL_LOGIN,
 * without an instance.
 */
public class AppConfig {
	// Server user login url
	public static String URL_LOGIN = "https://zone.academy.example/mobile/apps_android/login.php";

	/**
	 * The account endpoints from URL_LOGIN to URL_CHANGEDEVICE all sit under the apps_android
	 * path, apart from the android_* segments used by the rest of the table.
	 */
	public static String URL_REGISTER = "https://zone.academy.example/mobile/apps_android/register.php";

	public static String URL_SETTING = "https://zone.academy.example/mobile/apps_android/setting.php";

	public static String URL_CHANGECHILD = "https://zone.academy.example/mobile/apps_android/changechild.php";

	public static String URL_CHOOSE = "https://zone.academy.example/mobile/apps_android/choose.php";

	public static String URL_RESET = "https://zone.academy.example/mobile/apps_android/resetpass.php";

	public static String URL_CHANGEDEVICE = "https://zone.academy.example/mobile/apps_android/change_device.php";

	/**
	 * URL_SECPROFILE is the only profile entry here, with no android_login_api or android_primary
	 * counterpart.
	 */
	public static String URL_SECPROFILE = "https://zone.academy.example/mobile/android_secondary/secprofile.php";

	/**
	 * DATA_URL is the one entry on a different host from the rest. com.ixbefen.bbs_apps.Config
	 * holds a field of the same name and path but with an http scheme, so changing one does not
	 * change the other.
	 */
	public static String DATA_URL = "https://192.168.12.32/android_login_api/photo_journey.php";

	/**
	 * URL_NOTIF points to notif.php, while the secondary, primary and preschool variants point to
	 * announcement.php; the preschool one lives under android_login_api.
	 */
	public static String URL_NOTIF = "https://zone.academy.example/mobile/android_login_api/notif.php";

	public static String URL_SECONDARYNOTIF = "https://zone.academy.example/mobile/android_secondary/announcement.php";

	public static String URL_PRIMARYNOTIF = "https://zone.academy.example/mobile/android_primary/announcement.php";

	/**
	 * Daily, progress, event, video, letter, allow, archieved, invoice and reply-panel endpoints
	 * each come as a login_api / secondary / primary trio of one script name.
	 * URL_SECONDARYPROGRESS is the exception, using progress2.php where the other two use
	 * progress.php.
	 */
	public static String URL_DAILY = "https://zone.academy.example/mobile/android_login_api/daily.php";

	public static String URL_SECONDARYDAILY = "https://zone.academy.example/mobile/android_secondary/daily.php";

	public static String URL_PRIMARYDAILY = "https://zone.academy.example/mobile/android_primary/daily.php";

	public static String URL_PRESCHOOLNOTIF = "https://zone.academy.example/mobile/android_login_api/announcement.php";

	public static String URL_PRESCHOOLPROGRESS = "https://zone.academy.example/mobile/android_login_api/progress.php";

	public static String URL_SECONDARYPROGRESS = "https://zone.academy.example/mobile/android_secondary/progress2.php";

	public static String URL_PRIMARYPROGRESS = "https://zone.academy.example/mobile/android_primary/progress.php";

	/**
	 * The matching primary pair for secondary attendance and absence is URL_PRIMARYATTENDANCE and
	 * URL_PRIMARYABSENT at the end of the table. android_login_api has both attendance.php and
	 * attendance2.php.
	 */
	public static String URL_SECONDARYATTENDANCE = "https://zone.academy.example/mobile/android_secondary/attendance2.php";

	public static String URL_SECONDARYABSENT = "https://zone.academy.example/mobile/android_secondary/absent.php";

	/**
	 * Secondary discipline has one base script, five suffixed variants and a single shared
	 * discipline_respond.php whose field name carries the PIK suffix.
	 */
	public static String URL_SECONDARYDISCIPLINE = "https://zone.academy.example/mobile/android_secondary/discipline.php";

	public static String URL_SECONDARYDISCIPLINEMLG = "https://zone.academy.example/mobile/android_secondary/discipline_mlg.php";

	public static String URL_SECONDARYDISCIPLINEPIK = "https://zone.academy.example/mobile/android_secondary/discipline_pik.php";

	public static String URL_SECONDARYDISCIPLINEKJ = "https://zone.academy.example/mobile/android_secondary/discipline_kj.php";

	public static String URL_SECONDARYDISCIPLINESMG = "https://zone.academy.example/mobile/android_secondary/discipline_smg.php";

	public static String URL_SECONDARYDISCIPLINEBDG = "https://zone.academy.example/mobile/android_secondary/discipline_bdg.php";

	public static String URL_SECONDARYDISCIPLINEPIKRESPOND = "https://zone.academy.example/mobile/android_secondary/discipline_respond.php";

	public static String URL_ATTENDANCE2 = "https://zone.academy.example/mobile/android_login_api/attendance2.php";

	public static String URL_ATTENDANCE = "https://zone.academy.example/mobile/android_login_api/attendance.php";

	/**
	 * URL_MEAL and URL_CLEAR exist only under android_login_api, with no secondary or primary
	 * variant.
	 */
	public static String URL_MEAL = "https://zone.academy.example/mobile/android_login_api/meal.php";

	public static String URL_CLEAR = "https://zone.academy.example/mobile/android_login_api/clear.php";

	public static String URL_EVENT = "https://zone.academy.example/mobile/android_login_api/event.php";

	/**
	 * URL_GALLERY points to galnew.php and, like URL_MEAL, has no secondary or primary variant.
	 */
	public static String URL_GALLERY = "https://zone.academy.example/mobile/android_login_api/galnew.php";

	public static String URL_SECONDARYEVENT = "https://zone.academy.example/mobile/android_secondary/event.php";

	public static String URL_PRIMARYEVENT = "https://zone.academy.example/mobile/android_primary/event.php";

	public static String URL_VIDEO = "https://zone.academy.example/mobile/android_login_api/video.php";

	public static String URL_SECONDARYVIDEO = "https://zone.academy.example/mobile/android_secondary/video.php";

	public static String URL_PRIMARYVIDEO = "https://zone.academy.example/mobile/android_primary/video.php";

	public static String URL_LETTER = "https://zone.academy.example/mobile/android_login_api/letter_list.php";

	public static String URL_SECONDARYLETTER = "https://zone.academy.example/mobile/android_secondary/letter_list.php";

	public static String URL_PRIMARYLETTER = "https://zone.academy.example/mobile/android_primary/letter_list.php";

	public static String URL_ALLOW = "https://zone.academy.example/mobile/android_login_api/allow_new.php";

	public static String URL_SECONDARYALLOW = "https://zone.academy.example/mobile/android_secondary/allow_new.php";

	public static String URL_PRIMARYALLOW = "https://zone.academy.example/mobile/android_primary/allow_new.php";

	public static String URL_ARCHIEVED = "https://zone.academy.example/mobile/android_login_api/archieved.php";

	public static String URL_SECONDARYARCHIEVED = "https://zone.academy.example/mobile/android_secondary/archieved.php";

	public static String URL_PRIMARYARCHIEVED = "https://zone.academy.example/mobile/android_primary/archieved.php";

	/**
	 * The allow_invoice.php and progress_invoice.php fields follow the same three-segment pattern
	 * as URL_ALLOW.
	 */
	public static String URL_ALLOW_INVOICE = "https://zone.academy.example/mobile/android_login_api/allow_invoice.php";

	public static String URL_SECONDARYALLOW_INVOICE = "https://zone.academy.example/mobile/android_secondary/allow_invoice.php";

	public static String URL_PRIMARYALLOW_INVOICE = "https://zone.academy.example/mobile/android_primary/allow_invoice.php";

	public static String URL_INVOICE = "https://zone.academy.example/mobile/android_login_api/progress_invoice.php";

	public static String URL_SECONDARYINVOICE = "https://zone.academy.example/mobile/android_secondary/progress_invoice.php";

	public static String URL_PRIMARYINVOICE = "https://zone.academy.example/mobile/android_primary/progress_invoice.php";

	/**
	 * Report endpoints exist only under android_login_api. Each of report, weekly and monthly has
	 * a data script and a matching *_files script, and the weekly and monthly data scripts carry a
	 * 2 suffix.
	 */
	public static String URL_REPORT = "https://zone.academy.example/mobile/android_login_api/report.php";

	public static String URL_WEEKLY_REPORT = "https://zone.academy.example/mobile/android_login_api/weekly_report2.php";

	public static String URL_MONTHLY_REPORT = "https://zone.academy.example/mobile/android_login_api/monthly_report2.php";

	public static String URL_REPORT_FILES = "https://zone.academy.example/mobile/android_login_api/report_files.php";

	public static String URL_WEEKLY_FILES = "https://zone.academy.example/mobile/android_login_api/weekly_files.php";

	public static String URL_MONTHLY_FILES = "https://zone.academy.example/mobile/android_login_api/monthly_files.php";

	public static String URL_REPLY_PANEL = "https://zone.academy.example/mobile/android_login_api/reply_panel2.php";

	public static String URL_SECONDARY_REPLY_PANEL = "https://zone.academy.example/mobile/android_secondary/reply_panel2.php";

	public static String URL_PRIMARY_REPLY_PANEL = "https://zone.academy.example/mobile/android_primary/reply_panel2.php";

	/**
	 * Compose, message, reply and sent-message endpoints exist only under android_login_api, while
	 * the chat thread script getRoomMessage2.php is repeated under all three segments.
	 */
	public static String URL_COMPOSE = "https://zone.academy.example/mobile/android_login_api/compose.php";

	public static String URL_MESSAGE = "https://zone.academy.example/mobile/android_login_api/message.php";

	public static String CHAT_THREAD = "https://zone.academy.example/mobile/android_login_api/getRoomMessage2.php";

	public static String CHAT_SECONDARYTHREAD = "https://zone.academy.example/mobile/android_secondary/getRoomMessage2.php";

	public static String CHAT_PRIMARYTHREAD = "https://zone.academy.example/mobile/android_primary/getRoomMessage2.php";

	public static String URL_REPLY = "https://zone.academy.example/mobile/android_login_api/reply.php";

	/**
	 * Newsletter endpoints exist for secondary and primary only.
	 */
	public static String URL_SECONDARYNEWSLETTER = "https://zone.academy.example/mobile/android_secondary/newsletter.php";

	public static String URL_PRIMARYNEWSLETTER = "https://zone.academy.example/mobile/android_primary/newsletter.php";

	/**
	 * Primary discipline has one base script plus four PIK-suffixed scripts (pink, yellow,
	 * warning, tardi), each paired with its own respond script, unlike the single shared respond
	 * script on the secondary side.
	 */
	public static String URL_PRIMARYDISCIPLINE = "https://zone.academy.example/mobile/android_primary/discipline.php";

	public static String URL_PRIMARYDISCIPLINEPINKPIK = "https://zone.academy.example/mobile/android_primary/disciplinepinkpik.php";

	public static String URL_PRIMARYDISCIPLINEYELLOWPIK = "https://zone.academy.example/mobile/android_primary/disciplineyellowpik.php";

	public static String URL_PRIMARYDISCIPLINEWARNINGPIK = "https://zone.academy.example/mobile/android_primary/disciplinewarningpik.php";

	public static String URL_PRIMARYDISCIPLINETARDIPIK = "https://zone.academy.example/mobile/android_primary/disciplinetardipik.php";

	public static String URL_PRIMARYYELLOWPIKRESPOND = "https://zone.academy.example/mobile/android_primary/yellow_respond.php";

	public static String URL_PRIMARYWARNINGPIKRESPOND = "https://zone.academy.example/mobile/android_primary/warning_respond.php";

	public static String URL_PRIMARYTARDIPIKRESPOND = "https://zone.academy.example/mobile/android_primary/tardi_respond.php";

	public static String URL_PRIMARYPINKPIKRESPOND = "https://zone.academy.example/mobile/android_primary/pink_respond.php";

	public static String URL_SECONDARYSCHEDULE = "https://zone.academy.example/mobile/android_secondary/test.php";

	public static String URL_PRIMARYSCHEDULE = "https://zone.academy.example/mobile/android_primary/test.php";

	public static String URL_SENTMESSAGE = "https://zone.academy.example/mobile/android_login_api/sentmessage.php";

	/**
	 * Extra-day endpoints exist for secondary and primary; homework exists only for primary.
	 */
	public static String URL_SECONDARYEXTRA = "https://zone.academy.example/mobile/android_secondary/extraday.php";

	public static String URL_PRIMARYEXTRA = "https://zone.academy.example/mobile/android_primary/extraday.php";

	public static String URL_PRIMARYHOMEWORK = "https://zone.academy.example/mobile/android_primary/homework.php";

	/**
	 * Primary attendance reuses the attendance2.php script name of its secondary and login_api
	 * counterparts.
	 */
	public static String URL_PRIMARYATTENDANCE = "https://zone.academy.example/mobile/android_primary/attendance2.php";

	public static String URL_PRIMARYABSENT = "https://zone.academy.example/mobile/android_primary/absent.php";
}
