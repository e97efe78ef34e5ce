package rayan.break_.bricks;

/**
 * A brick tracks how many hits it has taken and its ARGB colour, which is chosen by brickType.
 */
class Brick extends Sprite {
	private int hits = 0;
	private int brickType;
	private int Alpha;	

	private int Red,Green,Blue;
 
	public Brick(int type){ 
		super(type); 
	}
	
	@Override
	int getType() {
		// Returns the brickType given to setType, not the type passed to the constructor.
		return brickType;
	}
 
	public void setType(int brickType) {
		// Setting a type also reactivates the brick and clears its hit count, so a reused brick
		// starts fresh.
		this.brickType = brickType; 
		hits = 0;
		active = true;
	    
		
		switch(brickType)
		{
		   case 1: 
		   { // yellow 
			   Alpha = 255;
			   Red = 248;
			   Green = 246;
			   Blue = 44; 
		   }
		   break;	

		   case 2: { // red 
			  Alpha=255;
			  Red=237;
			  Green=20;
			  Blue=71; 
		   }
		   break;
		   
		   case 3: { // green
		     Alpha= 255;
		     Red=97; 
		     Green=237;
		     Blue=20; 
		   }
		   break;
		   
		   case 4: { // cyan
			     Alpha= 255;
			     Red=48; 
			     Green=238;
			     Blue=218; 
			   }
			   break;
		   
		   case 5: { // orange
			     Alpha= 255;
			     Red=255; 
			     Green=126;
			     Blue=22; 
			   }
			   break;
		   
		   case 6: { //Rose
			     Alpha= 255;
			     Red=245; 
			     Green=49;
			     Blue=243; 
			   }
			   break;
		   
		   // Types outside 1 to 6 keep the previous colour. A brick never given one of those types
		   // has all channels at 0, alpha included.
		   default:
		        break;
		}
	}

	int getAlpha(){
		return Alpha;
	}
	void setAlpha(int Alpha){
		this.Alpha = Alpha;
	}
	int getRed(){
		return Red;
	}
	
	
	@Override
	public void setCount(int mhits){
		this.hits = mhits;
	}
	
	int getGreen(){
		return Green;
	}
	int getBlue(){
		return Blue;
	}
	
	@Override
	int getCount(){
		return this.hits;
	}
	
	@Override
	public void incrementCount(){
		hits++;
	}
}
