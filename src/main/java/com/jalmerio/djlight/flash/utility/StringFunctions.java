/*
 * Static string helpers for blank checks, placeholder substitution and trimming a prefix or
 * suffix.
 */
package com.jalmerio.djlight.flash.utility;

public class StringFunctions
{
	public static boolean isNullOrWhitespace(String key)
	{
		if (key == null)
		{
			return true;
		}
		else if (key.trim().equals(""))
		{
			return true;
		}
		return false;
	}

	public static String Format(String cmdstr, String cmdargs)
	{
		// Replaces every "{0}"; "%s" is replaced only when no "{0}" is present.
		if(cmdstr.contains("{0}")) cmdstr = cmdstr.replace("{0}", cmdargs);
		else if(cmdstr.contains("%s")) cmdstr = cmdstr.replace("%s", cmdargs);
		return cmdstr;
	}

	public static String Trimend(String cmdstr, String arg)
	{
		if(cmdstr.endsWith(arg))
		{
			// Drops only one trailing character, whatever the length of arg.
			cmdstr = cmdstr.substring(0, cmdstr.length() - 1);
		}
		return cmdstr;
	}

	public static String Trimstart(String cmdstr)
	{
		if(cmdstr.startsWith("/"))
		{
			cmdstr = cmdstr.substring(1);
		}
		return cmdstr;
	}

	public static String Trimstart(String cmdstr, String arg)
	{
		if(cmdstr.startsWith(arg))
		{
			// Like Trimend, drops just the first character when cmdstr starts with arg.
			cmdstr = cmdstr.substring(1);
		}
		return cmdstr;
	}

	public static String ToString(int arg)
	{
		return Integer.toString(arg);
	}

	public static String TrimEndString(String str1, String str2)
	{
		if(str1.endsWith(str2))
		{
			// Since str1 ends with str2, the last occurrence is that suffix, e.g. ("song.mp3",
			// ".mp3") gives "song".
			str1 = str1.substring(0,str1.lastIndexOf(str2));
		}
		return str1;
	}

	public static String TrimStartString(String str1, String str2)
	{
		if(str1.startsWith(str2))
		{
			str1 = str1.substring(str2.length());
		}
		return str1;
	}

	public static boolean isZero(float arg)
	{
		if(arg == 0.0f) return true;
		return false;
	}
}
