package de.renrivia.system.fragments.ws1000right.menues.ws1000_einstellen.einstellungen;

/**
 * Time zones offered by WS_Setup_TimeZone. The indices are stored on the device
 * (System_Parameter.timezone_custom_zone, timezone_region, timezone_city), so the order of every
 * list must stay as it is: custom zone 11 is "GMT-1" (UTC+1), region 7 is Europe and city 5 of
 * Europe is Berlin.
 */
public class TimeZones
{
	/**
	 * Zone names below "Etc/", ordered from UTC-10 to UTC+13. The sign follows the zone ids, where
	 * "Etc/GMT-1" is one hour ahead of UTC.
	 */
	private static final String[] gmt = {
		"GMT+10", "GMT+9", "GMT+8", "GMT+7", "GMT+6", "GMT+5", "GMT+4", "GMT+3", "GMT+2", "GMT+1",
		"GMT", "GMT-1", "GMT-2", "GMT-3", "GMT-4", "GMT-5", "GMT-6", "GMT-7", "GMT-8", "GMT-9",
		"GMT-10", "GMT-11", "GMT-12", "GMT-13"
	};
	
	private static final String[] regions = {
		"Africa", "America", "Antarctica", "Arctic", "Asia", "Atlantic", "Australia", "Europe",
		"Indian", "Pacific"
	};
	
	private static final String[][] cities = {
		{"Abidjan", "Algiers", "Cairo", "Casablanca", "Johannesburg", "Lagos", "Nairobi", "Tunis"},
		{"Anchorage", "Bogota", "Caracas", "Chicago", "Denver", "Halifax", "Lima", "Los_Angeles",
			"Mexico_City", "New_York", "Phoenix", "Santiago", "Sao_Paulo", "Toronto", "Vancouver"},
		{"Casey", "Davis", "McMurdo", "Palmer", "Rothera", "Vostok"},
		{"Longyearbyen"},
		{"Bangkok", "Dubai", "Hong_Kong", "Jakarta", "Jerusalem", "Karachi", "Kolkata", "Manila",
			"Seoul", "Shanghai", "Singapore", "Tehran", "Tokyo"},
		{"Azores", "Bermuda", "Canary", "Cape_Verde", "Madeira", "Reykjavik"},
		{"Adelaide", "Brisbane", "Darwin", "Hobart", "Melbourne", "Perth", "Sydney"},
		{"Amsterdam", "Andorra", "Astrakhan", "Athens", "Belgrade", "Berlin", "Brussels", "Budapest",
			"Copenhagen", "Dublin", "Helsinki", "Lisbon", "London", "Madrid", "Moscow", "Oslo", "Paris",
			"Prague", "Rome", "Stockholm", "Vienna", "Warsaw", "Zurich"},
		{"Chagos", "Maldives", "Mauritius", "Reunion"},
		{"Auckland", "Fiji", "Guam", "Honolulu", "Tahiti", "Tongatapu"}
	};
	
	public static String[] getGmtArray()
	{
		return gmt;
	}
	
	/**
	 * An index outside the list gives null, which the callers show as an empty label.
	 */
	public static String getGmtElement(int gmtIndex)
	{
		return element(gmt, gmtIndex);
	}
	
	public static String[] getRegionsArray()
	{
		return regions;
	}
	
	public static String getRegionsElement(int regionIndex)
	{
		return element(regions, regionIndex);
	}
	
	public static String[] getCitiesArray(int regionIndex)
	{
		if (regionIndex < 0 || regionIndex >= cities.length)
		{
			return new String[0];
		}
		return cities[regionIndex];
	}
	
	public static String getCitiesElement(int regionIndex, int cityIndex)
	{
		return element(getCitiesArray(regionIndex), cityIndex);
	}
	
	/**
	 * Zone id for a custom zone, e.g. 11 gives "Etc/GMT-1".
	 */
	public static String getAndroidSettingString(int gmtIndex)
	{
		return "Etc/" + getGmtElement(gmtIndex);
	}
	
	/**
	 * Zone id for region and city, e.g. 7 and 5 give "Europe/Berlin".
	 */
	public static String getAndroidSettingString(int regionIndex, int cityIndex)
	{
		return getRegionsElement(regionIndex) + "/" + getCitiesElement(regionIndex, cityIndex);
	}
	
	private static String element(String[] array, int index)
	{
		if (index < 0 || index >= array.length)
		{
			return null;
		}
		return array[index];
	}
}
