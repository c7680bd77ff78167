/*
 * Wraps a string into lines that fit a fixed pixel width and draws them left-aligned,
 * right-aligned or centred. SetText splits the text into words and measures each with the Font at
 * the current scale, spacing and colour flag. It fills the parallel lists of line strings and line
 * widths that Draw reads. SetScale re-runs the wrap but SetUseColors does not, so call
 * SetUseColors before SetText for the widths to match.
 */
package triple.gdx;

import java.util.ArrayList;

public class Label {

	private int startx;
	private int starty;
	private float x;
	private float y;
	private int hspacing;
	private int spacing;
	private Align align;
    /**
     * Wrap width in pixels; halfw is half of it, fixed at construction and used for centring.
     */
    private int w = 0;
    private int tempx = 0;
    private int tempy = 0;
    private int halfw;
    private Font font;
    private ArrayList<String> lines = new ArrayList<String>();
    /**
     * Measured width of each entry in lines, in the same order; Draw uses it to right-align or
     * centre each line.
     */
    private ArrayList<Integer> linesize = new ArrayList<Integer>();
    private String text;
    private float scale = 1.f;
    private boolean usecolors = false;
    
    public static enum Align
    {
    	LEFT,
    	CENTER,
    	RIGHT,
    }
    
    public int LinesCount() 
    {
    	return lines.size();
    }
    
    public void SetScale(float scale)
    {
    	this.scale = scale;
    	// Does nothing until a text has been set, since SetText ignores null.
    	SetText(this.text);
    }
    
    public float GetH()
    {
    	// Height of all lines at the current scale, e.g. 3 lines × 20 × 1.5 = 90.
    	return lines.size() * hspacing * scale;
    }
    
    public void SetX(float x)
    {
    	this.x = x;
    }
    
    public void SetY(float y)
    {
    	this.y = y;
    }
    
    public float X()
    {
    	return x;
    }
    
    public float Y()
    {
    	return y;
    }
    
    public String GetText()
    {
    	return text;
    }
    
    public void SetUseColors(boolean use)
    {
    	usecolors = use;
    }
    
    public int StartX()
    {
    	return startx;
    }
    
    public int StartY()
    {
    	return starty;
    }
    
    
    public Label(Font font, int spacing, int x, int y, int w, int hspacing, Align align)
    {
    	startx = x;
    	starty = y;
        this.font = font;
    	this.spacing = spacing;
    	this.x = x;
    	this.y = y;
    	this.w = w;
    	this.align = align;
    	this.hspacing = hspacing;
    	halfw = w/2;
    }
    
    public void SetText(String text)
    {
    	if (text != null)
    	{
    		this.text = text;
    		lines = new ArrayList<String>();
    		linesize = new ArrayList<Integer>();
    		ArrayList<String> words = new ArrayList<String>();
    		int ww;
    		String line;
    		int i;
    		String word = "";
    		
    		// Each whitespace character ends a word and stays attached to it, so "ab cd" gives "ab
    		// " and "cd". The last word is added at the final character, and an empty text yields
    		// no lines.
    		for (i = 0; i < text.length(); i++)
    		{
    			String letter = text.substring(i,i+1);
    			if (!Character.isWhitespace(letter.charAt(0)))
    				word += letter;
    			else
    			{
    				words.add(word + letter);
    				word = "";
    			}
    			
    			if (i == text.length()-1)
    				words.add(word);
    		}
    		
    		ww = 0;
    		line = "";
    		// Greedy fill, e.g. with w 100 and words "ab " 40, "cd " 40, "ef" 30: 40 and 80 fit,
    		// 110 does not, giving lines "ab cd" (80) and "ef" (30).
    		for (i = 0; i < words.size(); i++)
    		{
    			int w0 = font.MeasureText(words.get(i), scale, spacing, usecolors);
    			// The strict "<" means a word that would fill the width exactly goes to the next
    			// line; a first word wider than the label stays on the first.
    			if (ww + w0 < w || line.isEmpty())
    			{
    				line += words.get(i);
    				ww += w0;
    			}
    			else
    			{
					linesize.add(ww);
    				lines.add(line.trim());
    				line = words.get(i);
    				ww = w0;
    			}
    			
    			// The last line is stored here, because inside the loop a line is only stored when
    			// a following word overflows.
    			if (i == words.size()-1)
    			{
					linesize.add(ww);
    				lines.add(line);
    			}
    		}
    	}
    }

	public void Draw(Batch batch) {
		if (align == Label.Align.LEFT)
		{
			tempx = (int)this.x;
			tempy = (int)this.y;
			
			for (int i = 0; i < lines.size(); i++)
			{
                if (!usecolors)
                    batch.DrawTextLeft(font, lines.get(i), tempx, tempy, spacing, scale, scale);
                else
                    batch.DrawTextLeftColored(font, lines.get(i), tempx, tempy, spacing);
				// tempy is an int, so each step truncates: hspacing 10 at scale 1.25 moves 12,
				// then 12 again (24.5 truncated to 24).
				tempy += hspacing*scale;
			}
		}
		else if (align == Label.Align.RIGHT)
		{
			tempx = (int)this.x;
			tempy = (int)this.y;
			
			for (int i = 0; i < lines.size(); i++)
			{
                if (!usecolors)
                    batch.DrawTextLeft(font, lines.get(i), tempx + w - linesize.get(i), tempy, spacing, scale, scale);
                else
                    batch.DrawTextLeftColored(font, lines.get(i), tempx + w - linesize.get(i), tempy, spacing);
				tempy += hspacing*scale;
			}
		}
		else if (align == Label.Align.CENTER)
		{
			tempx = (int)this.x;
			tempy = (int)this.y;
			
			for (int i = 0; i < lines.size(); i++)
			{
                if (!usecolors)
                    batch.DrawTextLeft(font, lines.get(i), tempx + halfw - linesize.get(i) / 2, tempy, spacing, scale, scale);
                else
                    batch.DrawTextLeftColored(font, lines.get(i), tempx + halfw - linesize.get(i) / 2, tempy, spacing);
				tempy += hspacing*scale;
			}
		}	    
	}
}
