/**
 * Prints a fixed identification string to standard output when run as a program.
 */
public class What {
    
	public static void main ( String[] args ) {
		System.out.println ( "@(#)/repo/bldacct1/workspace/client_delivery/repo/crbs/build/lm/emas/cfeLmU utils jvm \n@(#)CXC1322601/27 R523A75 2022-04-21 04:14:35 0a3fdbc8-c792e9fe-be0b\n" );
	}
	
}
