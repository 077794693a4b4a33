/*
 * Builds a square word-search grid of uppercase letters. getArrangedBoard sorts the words by
 * length and stores them uppercased in the words array. It then creates fresh blank grids and
 * calls fit for each word until one grid takes every word, fills the remaining blanks with
 * garbage, prints the grid and returns it. fit samples start cells and directions, scores each
 * with fits (-1 when the word would leave the grid or clash with a letter, else the count of
 * letters already in place), and writes the best choice with stuff.
 */
package com.cyreto.wordsearchdoodle;

public class CreateCharacterGrid {
	private int GRID_SIZE = 0;
	private char [] [] letter=null;


    
	/**
	 * Words in placement order, filled by setWordInBoard; the slot after the last word is set to
	 * null, so at most 99 words fit before the index passes 100.
	 */
	private char [] [] words = new char[100] [];
	private int next_word=0;
	private final static int HARDNESS = 4;


	/**
	 * Step tables indexed together by direction: ns_lut gives the row step and ew_lut the column
	 * step; callers only pick 0..3, giving right, down, down-right and up-right.
	 */
	private int ns_lut[] = {0,1,1,-1,-1,-1,1,0};
    private int ew_lut[] = {1,0,1,1,0,-1,-1,-1};
    
    private int size=0;

	/**
	 * A zero or negative size falls back to a 20 x 20 grid.
	 */
	public CreateCharacterGrid(int gridSize) {
		if(gridSize<=0)
		{
			size=20;
		}
		else
		{
			size=gridSize;
		}
		
		init();
	}

	/**
	 * Takes only the size from the other grid, so the new grid starts all blank.
	 */
	public CreateCharacterGrid(CreateCharacterGrid grid) 
	{
		size = grid.getSize() ;
		init();
	}
	
	private int getSize() {
		
		return size;
	}

	/**
	 * A space marks an empty cell; fits, fit and garbage all test for it.
	 */
	private void init() {
		letter = new char[size] [];
		
		for (int i=0; i<size; i++) 
		{
			letter[i] = new char[size];
			for (int j=0; j<size; j++)
				letter[i][j] = ' ';
		}
	}

	/**
	 * Fills each blank cell by copying a letter from a random cell, which keeps the filler close
	 * to the hidden words. 10*random gives 0..9, so only the top-left 10 x 10 cells are sampled.
	 * The fallback letter is any of 'A'..'Z'.
	 */
	private void garbage() {
		// The % size keeps sampled indexes in range on grids smaller than 10, and the transposed
		// cell letter[y][x] is tried before a random letter.
		for (int i = 0; i < size; i++)
			for (int j = 0; j < size; j++)
				if (letter[i][j]==' ') 
				{
					int x = ((int)(10*Math.random()))%size;
					int y = ((int)(10*Math.random()))%size;
					if (letter[x][y] != ' ')
						letter[i][j] = letter[x][y];
					else if (letter[y][x] != ' ')
						letter[i][j] = letter[y][x];
					else
						letter[i][j] = (char)((int)(26*Math.random()) % 26 + 'A');
				}
	}

	/**
	 * Places one word and returns true, or returns false and writes nothing when no candidate
	 * scored 0 or more.
	 */
	private boolean fit(char[] s) 
	{

		int ii=0, jj=0, dd=0;
		int i, j, d, sc;
		int score = -1;
		int l=s.length,good_fits=0;
		
		// Phase one: ten random placements, keeping the best score seen.
		for (int ic=0; ic<10; ic++) 
		{
			i = ((int)(10*Math.random())) % size;
			j = ((int)(10*Math.random())) % size;
			d = ((int)(10*Math.random())) % 4;
			sc = fits(l, s, i, j, d);
			if (sc > score) 
			{
				score = sc; 
				ii = i; 
				jj = j; 
				dd = d;
				good_fits++;
			}
		}
		
		// Phase two: sweeps every cell, wrapping from a random row and a random column in each
		// row, and tries all four directions at cells that are blank or already hold the word's
		// first letter.
		i = ((int)(10*Math.random())) % size;
		for (int ic=0; ic<size; ic++) 
		{
			j = ((int)(10*Math.random())) % size;
			for (int jc=0; jc<size; jc++) 
			{
				if (letter[i][j] == ' ' || letter[i][j] == s[0]) 
				{
					d = ((int)(10*Math.random())) % 4;
					for (int dc=0; dc<4; dc++) 
					{
						// The check below accepts early on a full overlap (score >= l), or on more
						// improvements than 100/score allows (with score 2, more than 50), or on
						// more than 1000 improvements.
						sc = fits(l, s, i, j, d);
						if (sc > score) 
						{
							score = sc; 
							ii = i; 
							jj = j; 
							dd = d;
							good_fits++;
						}
						// Good enough placement found: place the word right away
						if ((score >= l) || ((score > 0) && (good_fits > 100/score)) || (good_fits > 1000))
						{
							stuff(l, s, ii, jj, dd);
							return true;
						}
						d = (d+1)%4;
					}
				}
				j = (j+1)%size;
			}
			i = (i+1)%size;
		}
		
		// With no candidate at score 0 or more, false makes getArrangedBoard start over on a new
		// grid.
		if (score >= 0) 
			stuff(l, s, ii, jj, dd);
		return score>=0;
	}

	/**
	 * Writes without checks, so callers only pass placements that fits scored at 0 or more.
	 */
	private void stuff(int l, char[] s, int i, int j, int dir) {
        int dx = ew_lut[dir];
        int dy = ns_lut[dir];
		for (int k=0; k<l; k++) {
			letter[i][j] = s[k];
			i += dy;
			j += dx;
		}
	}

	private int fits(int l, char[] s, int i, int j, int dir) 
	{
        int dx = ew_lut[dir];
        int dy = ns_lut[dir];
        // The last letter must stay inside the grid: with size 10, length 4, row 8 and moving
        // down, 3 + 8 = 11 gives -1.
        if (((l-1)*dy + i >= size) || ((l-1)*dy + i < 0)) return -1;
        if (((l-1)*dx + j >= size) || ((l-1)*dx + j < 0)) return -1;
        int score = 0;
        for (int k=0;k<l;k++) 
        {
            char c = letter[i][j];
            if (c == s[k])
                score++;
            else if (c != ' ')
                return -1;
            i += dy;
            j += dx;
        }
		return score;
	}

	private void setWordInBoard(String str) 
	{
		// Characters below 32 become 0, and lowercase a..z are shifted by 32 to uppercase.
		char[] s = str.toCharArray();
		for (int j=0; j<s.length; j++)
			if (s[j] < 32) s[j] = 0; 
		words[next_word] = s;
		
		for(int i=0;i< words[next_word].length;i++)
			if(words[next_word][i] >= 'a' && words[next_word][i] <= 'z')
				words[next_word][i] -= 32;
		 
		next_word++;
		words[next_word] = null;
	}
	private char [][] displayBoard() 
	{
		System.out.print("*********************************************\n");
        for (int i = 0; i < size; i++) 
        {	
        	System.out.print("||");
		for (int k = 0; k < size; k++)
			System.out.print(" " + letter[i][k]);
		System.out.println(" ||");
		}
        System.out.print("*********************************************\n");
        return letter;
    }	
	
	char [][] getArrangedBoard(String[] arrStr, int gridsize)
	{
		// Resets the word list so each call starts empty.
		next_word = 0;
		GRID_SIZE = gridsize;
		// sortByLength reorders arrStr in place, shortest first.
		String[] ss = sortByLength(arrStr);
		for (int j = 0; j < arrStr.length; j++){
			setWordInBoard(ss[j]);
		}
		int k=0;
		CreateCharacterGrid grid;
		// Each attempt uses a new blank grid; k < next_word after the loop means some fit failed,
		// so the attempt repeats.
		do 
		{
			grid = new CreateCharacterGrid(GRID_SIZE);
			for (k = 0; k < next_word; k++)
	        	if (!grid.fit(words[k]))
	        		break; 	        	
		} while (k < next_word); 	
		grid.garbage();
		grid.displayBoard();
		// Returns the placed grid's array, not this object's.
		return grid.letter;
	}
	
	// Sorting Strings by length
	private String[] sortByLength(String[] arrStr){
		// Bubble sort by ascending length; equal lengths keep their order.
		for (int i = 0; i < arrStr.length; i++){
		    for (int j = 0; j < arrStr.length - i - 1; j++){
		        if (arrStr[j].length() > arrStr[j + 1].length()){
		            String temp = arrStr[j + 1];
		            arrStr[j + 1] = arrStr[j];
		            arrStr[j] = temp;
		        }
		    }
		}
		return arrStr;
	}

}
