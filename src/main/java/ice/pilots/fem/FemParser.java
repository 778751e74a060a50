package ice.pilots.fem;

import java.util.Vector;

/** Parser for .fem-content.. Tokens are fixed-width fields */
 class FemParser
{
    static final int FIELD_STARTS[] =
    { 0, 9, 25, 41, 57, 73 };

    private int lineIndex;
    private int fieldIndex;
    private Vector lines = new Vector();

    /** Creates a FemParser */
    public FemParser()
    {
    }

    /** Append a line */
    public void appendLine(String ln)
    {
        lines.addElement(ln);
    }

    /** Returns true if there are more tokens */
    public boolean moreTokens()
    {
        if (lineIndex >= lines.size())
            return false;

        return true;
    }

    /** Return the next token */
    public String nextToken()
    {
        if (!moreTokens())
            return null;

        String str = (String) lines.elementAt(lineIndex);

        int l = FIELD_STARTS[fieldIndex];
        int r = FIELD_STARTS[fieldIndex + 1];

        if (l > str.length())
            l = str.length();

        if (r > str.length())
            r = str.length();

        String token = str.substring(l, r);

        // Next
        fieldIndex++;

        // Next line
        if (fieldIndex >= 5)
        {
            lineIndex++;
            fieldIndex = 0;
        }

        return token;
    }

    /** Return next float-token */
    public float nextTokenFloat()
    {
        String token = nextToken();
        if (token == null)
            return 0; // Exception..

        try
        {
            return new Float(token).floatValue();
        }
        catch (NumberFormatException nfe)
        {
            return 0; // Exception..
        }
    }

    /** Return next int-token */
    public int nextTokenInt()
    {
        String token = nextToken();
        if (token == null)
            return 0; // Exception..

        try
        {
            return new Float(token).intValue();
        }
        catch (NumberFormatException nfe)
        {
            return 0; // Exception..
        }
    }
}
