/*
 * Static 2D overlap tests for game objects: a ray or segment against a circle, a circle against a
 * rotated rectangle, two rotated rectangles, points against axis-aligned rectangles, and a segment
 * against a segment or a rectangle. Each test takes raw coordinates or libGDX vectors and returns
 * a boolean. The tests work through static scratch fields that every call overwrites, so calls
 * must not run at the same time. The rectangle-pair tests rotate corners with
 * TripleMath.RotatePoint, then either project them onto edge axes (rectangles and
 * isProjectedAxisCollision) or cross-test edges with IsLineIntersectLine. IsLineIntersectLine also
 * underlies IsLineIntersectRectangle and leaves the hit point in the public intersection field.
 */
package triple.physics;

import com.badlogic.gdx.math.Vector2;

import triple.gdx.TripleMath;

public final class TriplePhysics {
	// Variables
    private static Vector2 segmentAStart;
	/**
	 * Working copies for IsLineIntersectLine, which fills them with cpy() of its arguments so the
	 * in-place sub and add calls never change the caller's vectors.
	 */
	private static Vector2 segmentAEnd;
	private static Vector2 segmentADir;
	private static Vector2 segmentBStart;
	private static Vector2 segmentBEnd;
	private static Vector2 startDiff;
	private static Vector2 segmentBDir;
	/**
	 * Scratch vectors: vec1 and vec2 hold the circle-relative points in IsRayIntersectCircle and
	 * the rectangle edge endpoints built in IsLineIntersectRectangle.
	 */
	private static Vector2 vec1 = new Vector2(0,0);
	private static Vector2 vec2 = new Vector2(0,0);
	private static Vector2 vec3 = new Vector2(0,0);
    private static Vector2 vec4 = new Vector2(0,0);
    /**
     * Inputs of IsLineIntersectCircle, rewritten at the start of every call; because libGDX sub
     * changes its receiver, lineDir and centerToStart end up as the same objects as lineEnd and
     * lineStart.
     */
    private static Vector2 lineStart = new Vector2(0,0);
    private static Vector2 lineEnd = new Vector2(0,0);
    private static Vector2 circleCenter = new Vector2(0,0);
    private static Vector2 lineDir = new Vector2(0,0);
    private static Vector2 centerToStart = new Vector2(0,0);
    /**
     * Shared results of the circle tests: slope and quadB describe the line y = slope*x + quadB in
     * IsRayIntersectCircle, while quadA, quadB, quadC, root1 and root2 are the quadratic terms and
     * roots in IsLineIntersectCircle.
     */
    private static float slope = 0f;
    private static float quadA = 0f;
    private static float quadB = 0f;
    private static float quadC = 0f;
    private static float root1 = 0f;
    private static float root2 = 0f;
    private static double underRadical = 0;
    /**
     * Point where the last IsLineIntersectLine call found a crossing, or Vector2.Zero after a
     * miss; read it before the next segment test, including the tests made inside the rectangle
     * checks.
     */
    public static Vector2 intersection = new Vector2(0, 0);
    /**
     * Rotated corners for IsTwoRotatedRectanglesCollide: 1 to 4 belong to the first rectangle and
     * 5 to 8 to the second, each replaced by a fresh copy on every call.
     */
    private static Vector2 scratchPoint1 = new Vector2();
    private static Vector2 scratchPoint2 = new Vector2();
    private static Vector2 scratchPoint3 = new Vector2();
    private static Vector2 scratchPoint4 = new Vector2();
    private static Vector2 scratchPoint5 = new Vector2();
    private static Vector2 scratchPoint6 = new Vector2();
    private static Vector2 scratchPoint7 = new Vector2();
    private static Vector2 scratchPoint8 = new Vector2();

	// Methods
    
    public static boolean IsRayIntersectCircle(float raystartx, float raystarty, float raydirx, float raydiry, float circlex, float circley, float radius)
    {
    	// Translate circle to the origin
    	vec1.x = raystartx-circlex;
    	vec1.y = raystarty-circley;
    	// The second pair is handled as another point on the line, since the circle centre is
    	// subtracted from it too; after the shift the circle is x^2 + y^2 = r^2.
    	vec2.x = raydirx-circlex;
    	vec2.y = raydiry-circley;
    	
    	// A vertical line x = c has no slope; it meets the circle where |c| <= r.
    	if (vec2.x == vec1.x)
    		return TripleMath.Abs(vec1.x) <= radius;
    	
    	// Find f(x) = mx+b
    	slope = (vec2.y-vec1.y)/(vec2.x-vec1.x);
    	// The y-intercept of the shifted line through vec1 with the computed slope.
    	quadB = vec1.y-(slope*vec1.x);
    	
    	// If the negative quantity underneath sqrt(), return false
    	// r^2 + (m^2*r^2) - b^2
    	underRadical = (Math.pow(radius,2)) * (Math.pow(slope,2)) + (Math.pow(radius,2)) - (Math.pow(quadB,2));
    	
    	// Substituting y = mx + b into x^2 + y^2 = r^2 gives a quadratic in x whose discriminant
    	// has the sign of this value, so the whole infinite line is tested. Example: r = 1, m = 0,
    	// b = 0.5 gives 1 - 0.25 = 0.75, a hit; b = 2 gives -3, a miss. Zero means the line
    	// touches, which counts as a hit.
    	if (underRadical < 0)
    	{
    		return false;
    	}
    	else
    	{
    		return true;
    	}
    }
    
    /**
     * Tests the segment from start to end by solving |start + t*(end - start) - centre|^2 = r^2
     * for t and accepting a root in [0, 1].
     */
    public static boolean IsLineIntersectCircle(float linestartx, float linestarty, float lineendx, float lineendy, float circlex, float circley, float radius)
    {
    	boolean isIntersecting = false;
    	
    	// Initialize line points and circle center
    	lineStart.x = linestartx;
    	lineStart.y = linestarty;
    	lineEnd.x = lineendx;
    	lineEnd.y = lineendy;
    	circleCenter.x = circlex;
    	circleCenter.y = circley;
    	
    	// Direction of line
    	lineDir = lineEnd.sub(lineStart);
    	
    	// Vector from the center of the circle to the start of line
    	centerToStart = lineStart.sub(circleCenter);
    	
    	// Example: the segment (-2,0) to (2,0) and a unit circle at the origin give quadA = 16,
    	// quadB = -16, quadC = 3, discriminant 64, and roots 0.25 and 0.75, which are the points
    	// (-1,0) and (1,0).
    	quadA = lineDir.dot(lineDir);
    	quadB = 2 * centerToStart.dot(lineDir);
    	quadC = centerToStart.dot(centerToStart) - radius*radius;
    	
    	float discriminant = quadB*quadB - 4*quadA*quadC;
    	if (discriminant < 0)
    	{
    		// Line misses Circle
    		return isIntersecting;
    	}
    	else
    	{
    		// Only a root in [0, 1] lies on the segment, so the test counts only places where the
    		// segment crosses or touches the circle boundary.
    		discriminant = (float) Math.sqrt(discriminant);
    		
    		// When start equals end, quadA and quadB are 0, so both roots are 0/0 = NaN, every
    		// comparison below fails and the result is false.
    		root1 = (-quadB - discriminant) / (2 * quadA);
    		root2 = (-quadB + discriminant) / (2 * quadA);
    		
   			if ((root1 >= 0) && (root1 <= 1))
    		{
   				return true;
    		}
   			else if ((root2 >= 0) && (root2 <= 1))
   			{
   				return true;
   			}
   			else
   				return isIntersecting;
    	}
    }
   
    /**
     * Rotates the circle centre by rectang radians about the rectangle centre into the rectangle's
     * frame, then clamps it to the axis-aligned box to find the box's closest point; the shapes
     * collide when that point is nearer than the radius.
     */
    public static final boolean IsCircleCollideWithRectangle(float cx, float cy, float cr, float rectcx, float rectcy, float rectw, float recth, float rectang)
    {
    	double unrotatedCircleX = Math.cos(rectang) * (cx - rectcx) - Math.sin(rectang) * (cy - rectcy) + rectcx;
    	double unrotatedCircleY = Math.sin(rectang) * (cx - rectcx) + Math.cos(rectang) * (cy - rectcy) + rectcy;
    	
    	// Closest Point
    	double closestX;
    	double closestY;
    	
    	// Clamping works per axis, so a centre inside the box is its own closest point and gives
    	// distance 0.
    	if (unrotatedCircleX < rectcx - (rectw / 2))
    	{
    		closestX = rectcx-(rectw/2);
    	}
    	else if (unrotatedCircleX > rectw/2 + rectcx)
    	{
    		closestX = rectw/2 + rectcx;
    	}
    	else
    	{
    		closestX = unrotatedCircleX;
    	}
    	
    	if (unrotatedCircleY < rectcy - (recth / 2))
    	{
    		closestY = rectcy - (recth / 2);
    	}
    	else if (unrotatedCircleY > recth / 2 + rectcy)
    	{
    		closestY = recth / 2 + rectcy;
    	}
    	else
    	{
    		closestY = unrotatedCircleY;
    	}

    	// Example: a box centred at (0,0), 4 wide and 2 high at angle 0, with a circle at (3,0) of
    	// radius 1.5, clamps to (2,0) at distance 1, so it collides.
    	double distance = findDistance(unrotatedCircleX, unrotatedCircleY,closestX,closestY);
    	
    	// The comparison is strict, so a circle exactly touching an edge is not a collision.
    	if (distance < cr)
    	{
    		return true;
    	}
    	else 
    	{
    		return false;
    	}
    }
    
    /**
     * One separating-axis test: b1 to b2 is an edge of one rectangle and p1 to p4 are the other
     * rectangle's corners. The corners are projected onto the edge's line and compared with the
     * edge's endpoints, which for a rectangle span its whole shadow on that axis. False means all
     * four corners fall beyond the same end, so the shapes are apart.
     */
    private static boolean isProjectedAxisCollision(float b1x, float b1y, float b2x, float b2y, 
            float p1x, float p1y, float p2x, float p2y,
            float p3x, float p3y, float p4x, float p4y)
    {
    	// Take normal vector of axis
    	// Project that axis on to all other points (point dot normal vector / length of normal vector)
    	// If all of there are on one side of origin, then you don't have intersection
    	
    	// Get slope and inverse slope of axis
        // Check for sloap undefined and 0
        // b1 is x1, b2 is x2
        // b1 is y1, b2 is y2
        if(b1x == b2x)
        {
        	// Tall
        	float y1 = p1y;
        	// A vertical edge projects points by dropping x, so only the y values are compared
        	// with the edge's y range.
        	float y2 = p2y;
        	float y3 = p3y;
        	float y4 = p4y;
        	// The edge endpoints may come in either order, so each branch decides which endpoint
        	// is the upper bound.
        	if(b1y > b2y)
        	{
        		if((y1 > b1y && y2 > b1y && y3 > b1y && y4 > b1y) || (y1 < b2y && y2 < b2y && y3 < b2y && y4 < b2y))
        		{
        			return false;
        		}
        	}
        	else
        	{
        		if((y1 > b2y && y2 > b2y && y3 > b2y && y4 > b2y) || (y1 < b1y && y2 < b1y && y3 < b1y && y4 < b1y))
        		{
        			return false;
        		}
        	}
        }
        else
        {
		float x1, x2, x3, x4;
        // A horizontal edge projects points by dropping y, so the corners' x values are used
        // directly.
        if(b1y == b2y)
        {
        	// Wide
        	x1 = p1x;
        	x2 = p2x;
        	x3 = p3x;
        	x4 = p4x;
        }
        else
        {
        	// Get slope a and inverse slope
        	float a = (b1y - b2y) / (b1x - b2x);
        	// a is never 0 or infinite here, because horizontal and vertical edges are handled
        	// above.
        	float ia = 1/a;
        	float t1 = (a*b2x) - b2y;
        	float t2 = 1/(a + ia);
        	// Project point on axis
        	x1 = (t2 * (p1y + t1 + ia * p1x));
        	x2 = (t2 * (p2y + t1 + ia * p2x));
        	x3 = (t2 * (p3y + t1 + ia * p3x));
        	x4 = (t2 * (p4y + t1 + ia * p4x));
        	float y1 = p1y + (p1x - x1) * ia;
        	float y2 = p2y + (p2x - x2) * ia;
        	float y3 = p3y + (p3x - x3) * ia;
        	float y4 = p4y + (p4x - x4) * ia;
        }
        // The projections lie on the edge's line, so comparing their x with the edge's x range
        // decides overlap; equal values count as overlap.
        if(b1x > b2x)
        {
        	if((x1 > b1x && x2 > b1x && x3 > b1x && x4 > b1x) || (x1 < b2x && x2 < b2x && x3 < b2x && x4 < b2x))
        	{
        		return false;
        	}
        }
        else
        {
        	if((x1 > b2x && x2 > b2x && x3 > b2x && x4 > b2x) || (x1 < b1x && x2 < b1x && x3 < b1x && x4 < b1x))
        	{
        		return false;
        	}
        }
        }
        return true;
    }
    
    /**
     * Runs the separating-axis test on two adjacent edges of each rectangle, p1-p2 and p2-p3.
     * Opposite edges are parallel and give the same axis, so four tests cover every axis. Corners
     * must be given in order around each rectangle.
     */
    private static boolean rectangles(float r1p1x, float r1p1y, float r1p2x, float r1p2y, float r1p3x, float r1p3y, float r1p4x, float r1p4y, //rect1
    		float r2p1x, float r2p1y, float r2p2x, float r2p2y, float r2p3x, float r2p3y, float r2p4x, float r2p4y)
    {
    	// Check all rect1 axis
        if(!isProjectedAxisCollision(r1p1x, r1p1y, r1p2x, r1p2y, r2p1x, r2p1y, r2p2x, r2p2y, r2p3x, r2p3y, r2p4x, r2p4y))
        	return false;
        if(!isProjectedAxisCollision(r1p2x, r1p2y, r1p3x, r1p3y, r2p1x, r2p1y, r2p2x, r2p2y, r2p3x, r2p3y, r2p4x, r2p4y))
        	return false;
        // Check all rect2 axis
        if(!isProjectedAxisCollision(r2p1x, r2p1y, r2p2x, r2p2y, r1p1x, r1p1y, r1p2x, r1p2y, r1p3x, r1p3y, r1p4x, r1p4y))
        	return false;
        if(!isProjectedAxisCollision(r2p2x, r2p2y, r2p3x, r2p3y, r1p1x, r1p1y, r1p2x, r1p2y, r1p3x, r1p3y, r1p4x, r1p4y))
        	return false;
        
        return true;
    }
    
    // Returns true if two rectangles are rotated colliding. 
    // Based on Separating Axis Theorem
    public static boolean IsRotatedRectanglesCollide(float rect1x, float rect1y, float rect1w, float rect1h, float rect1angle, 
            float rect2x, float rect2y, float rect2w, float rect2h, float rect2angle)
    {
    	// Corners are built at (-w/2,-h/2), (+w/2,-h/2), (+w/2,+h/2), (-w/2,+h/2) about the centre
    	// and then rotated, so p1-p2 and p2-p3 are the adjacent edges that rectangles() expects.
    	Vector2 p1;
        float r1h2 = rect1h / 2;
        float r1w2 = rect1w / 2;
        float r2w2 = rect2w / 2;
        float r2h2 = rect2h / 2;

    	// Rotate corner points of each Rectangle
        p1 = TripleMath.RotatePoint(rect1x - r1w2, rect1y - r1h2, rect1x, rect1y, rect1angle).cpy();
        float r1p1x = p1.x;
        float r1p1y = p1.y;
        p1 = TripleMath.RotatePoint(rect1x + r1w2, rect1y - r1h2, rect1x, rect1y, rect1angle).cpy();
        float r1p2x = p1.x;
        float r1p2y = p1.y;
        p1 = TripleMath.RotatePoint(rect1x + r1w2, rect1y + r1h2, rect1x, rect1y, rect1angle).cpy();
        float r1p3x = p1.x;
        float r1p3y = p1.y;
        p1 = TripleMath.RotatePoint(rect1x - r1w2, rect1y + r1h2, rect1x, rect1y, rect1angle).cpy();
        float r1p4x = p1.x;
        float r1p4y = p1.y;
        
        p1 = TripleMath.RotatePoint(rect2x - r2w2, rect2y - r2h2, rect2x, rect2y, rect2angle).cpy();
        float r2p1x = p1.x;
        float r2p1y = p1.y;
        p1 = TripleMath.RotatePoint(rect2x + r2w2, rect2y - r2h2, rect2x, rect2y, rect2angle).cpy();
        float r2p2x = p1.x;
        float r2p2y = p1.y;
        p1 = TripleMath.RotatePoint(rect2x + r2w2, rect2y + r2h2, rect2x, rect2y, rect2angle).cpy();
        float r2p3x = p1.x;
        float r2p3y = p1.y;
        p1 = TripleMath.RotatePoint(rect2x - r2w2, rect2y + r2h2, rect2x, rect2y, rect2angle).cpy();
        float r2p4x = p1.x;
        float r2p4y = p1.y;
        
        return rectangles(r1p1x, r1p1y, r1p2x, r1p2y, r1p3x, r1p3y, r1p4x, r1p4y,
        		r2p1x, r2p1y, r2p2x, r2p2y, r2p3x, r2p3y, r2p4x, r2p4y);
    }

    /**
     * The rectangle is given by its corner with the smallest coordinates and its size; all four
     * edges count as inside.
     */
    public static boolean IspointInRectangle(float px, float py, float rectx, float recty, float rectw, float recth) {
    	if (px >= rectx && px <= rectx + rectw) {
    		if (py >= recty && py <= recty + recth) {
    			return true;
    		}
    	}    	
    	return false;
    }

    /**
     * Euclidean distance between two points.
     */
    private static double findDistance(double fromX, double fromY, double toX, double toY) {
    	double a = Math.abs(fromX - toX);
    	double b = Math.abs(fromY - toY);

    	return Math.sqrt( (a*a) + (b*b) );
    	}
    
	/**
	 * Uses the same corner-and-size rectangle as IspointInRectangle but half-open: the left and
	 * bottom edges are inside, the right and top edges are not. Example: with rx = 0 and rw = 10,
	 * x = 10 gives false here but true there.
	 */
	public static boolean IsPointInRectangle(float x, float y, float rx, float ry, float rw, float rh)
	{
	    return (x >= rx) && (x < rx + rw) && (y >= ry) && (y < ry + rh);
	}
	
	
	/**
	 * Tests segment a1-a2 against an axis-aligned rectangle whose smallest corner is b1 and whose
	 * width and height are b2.x and b2.y. An endpoint inside the rectangle counts first; otherwise
	 * each of the four edges, built in vec1 and vec2, is crossed against the segment.
	 * IsLineIntersectLine copies its arguments, so rewriting vec1 and vec2 between calls does not
	 * disturb earlier tests.
	 */
	public static boolean IsLineIntersectRectangle(Vector2 a1, Vector2 a2, Vector2 b1, Vector2 b2)
	{
		if (TriplePhysics.IsPointInRectangle(a1.x, a1.y, b1.x, b1.y, b2.x, b2.y))
			return true;
		if (TriplePhysics.IsPointInRectangle(a2.x, a2.y, b1.x, b1.y, b2.x, b2.y))
			return true;
		// Left edge, from b1 up by the height.
		vec1.x = b1.x;
		vec1.y = b1.y + b2.y;
		if (TriplePhysics.IsLineIntersectLine(a1, a2, b1, vec1))
			return true;
		// Bottom edge, from b1 right by the width.
		vec1.x = b1.x + b2.x;
		vec1.y = b1.y;
		if (TriplePhysics.IsLineIntersectLine(a1, a2, b1, vec1))
			return true;
		// Right edge.
		vec2.x = b1.x + b2.x;
		vec2.y = b1.y;
		vec1.x = b1.x + b2.x;
		vec1.y = b1.y + b2.y;
		if (TriplePhysics.IsLineIntersectLine(a1, a2, vec2, vec1))
			return true;
		// Top edge.
		vec2.x = b1.x;
		vec2.y = b1.y + b2.y;
		vec1.x = b1.x + b2.x;
		vec1.y = b1.y + b2.y;
		if (TriplePhysics.IsLineIntersectLine(a1, a2, vec2, vec1))
			return true;
		return false;
	}

	/**
	 * Reports a collision only when some edge of one rotated rectangle crosses or touches an edge
	 * of the other. It checks all 16 edge pairs and stops at the first hit, whose point stays in
	 * intersection. Corners come in the same order as in IsRotatedRectanglesCollide, so edges 1-2,
	 * 2-3, 3-4, 4-1 and 5-6, 6-7, 7-8, 8-5 go around each rectangle.
	 */
	public static boolean IsTwoRotatedRectanglesCollide(float r1x, float r1y, float r1w, float r1h, float r1angle,
			float r2x, float r2y, float r2w, float r2h, float r2angle) 
	{
		float r1w2 = r1w / 2;
		float r1h2 = r1h / 2;
		float r2w2 = r2w / 2;
		float r2h2 = r2h / 2;
		scratchPoint1 = TripleMath.RotatePoint(r1x-r1w2, r1y-r1h2, r1x, r1y, r1angle).cpy();
		scratchPoint2 = TripleMath.RotatePoint(r1x+r1w2, r1y-r1h2, r1x, r1y, r1angle).cpy();
		scratchPoint3 = TripleMath.RotatePoint(r1x+r1w2, r1y+r1h2, r1x, r1y, r1angle).cpy();
		scratchPoint4 = TripleMath.RotatePoint(r1x-r1w2, r1y+r1h2, r1x, r1y, r1angle).cpy();
		scratchPoint5 = TripleMath.RotatePoint(r2x-r2w2, r2y-r2h2, r2x, r2y, r2angle).cpy();
		scratchPoint6 = TripleMath.RotatePoint(r2x+r2w2, r2y-r2h2, r2x, r2y, r2angle).cpy();
		scratchPoint7 = TripleMath.RotatePoint(r2x+r2w2, r2y+r2h2, r2x, r2y, r2angle).cpy();
		scratchPoint8 = TripleMath.RotatePoint(r2x-r2w2, r2y+r2h2, r2x, r2y, r2angle).cpy();
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint2, scratchPoint5, scratchPoint6))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint2, scratchPoint6, scratchPoint7))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint2, scratchPoint7, scratchPoint8))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint2, scratchPoint5, scratchPoint8))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint2, scratchPoint3, scratchPoint5, scratchPoint6))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint2, scratchPoint3, scratchPoint6, scratchPoint7))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint2, scratchPoint3, scratchPoint7, scratchPoint8))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint2, scratchPoint3, scratchPoint5, scratchPoint8))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint3, scratchPoint4, scratchPoint5, scratchPoint6))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint3, scratchPoint4, scratchPoint6, scratchPoint7))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint3, scratchPoint4, scratchPoint7, scratchPoint8))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint3, scratchPoint4, scratchPoint5, scratchPoint8))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint4, scratchPoint5, scratchPoint6))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint4, scratchPoint6, scratchPoint7))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint4, scratchPoint7, scratchPoint8))
			return true;
		if (TriplePhysics.IsLineIntersectLine(scratchPoint1, scratchPoint4, scratchPoint5, scratchPoint8))
			return true;

		return false;
	}

	/**
	 * Solves a1 + t*(a2 - a1) = b1 + u*(b2 - b1) with 2D cross products; the segments meet when
	 * both t and u lie in [0, 1], ends included.
	 */
	public static boolean IsLineIntersectLine(Vector2 ta1, Vector2 ta2, Vector2 tb1, Vector2 tb2)
	{
		boolean val = false;
		
		// Reset so that a miss leaves intersection at the zero vector rather than at an earlier
		// hit.
		intersection = Vector2.Zero;

		segmentAStart = ta1.cpy();
		segmentAEnd = ta2.cpy();
		segmentBStart = tb1.cpy();
		segmentBEnd = tb2.cpy();

		// libGDX sub works in place, so segmentADir is the same object as segmentAEnd and
		// segmentBDir the same object as segmentBEnd; the copies above keep the caller's vectors
		// unchanged.
		segmentADir = segmentAEnd.sub(segmentAStart);
		segmentBDir = segmentBEnd.sub(segmentBStart);
		// Cross product of the two directions; zero means the segments are parallel or collinear,
		// and the method then returns false.
		float bDotDPerp = segmentADir.x * segmentBDir.y - segmentADir.y * segmentBDir.x;

		// if b dot d perp is zero, it means the lines are parallel
		if (bDotDPerp != 0)
		{
			startDiff = segmentBStart.sub(segmentAStart);
			// Example: (0,0)-(2,2) against (0,2)-(2,0) has directions (2,2) and (2,-2), cross -8
			// and startDiff (0,2), so t = -4/-8 = 0.5 and u = -4/-8 = 0.5, meeting at (1,1).
			float t = (startDiff.x * segmentBDir.y - startDiff.y * segmentBDir.x) / bDotDPerp;
			if (t < 0 || t > 1)
				return val;
			float u = (startDiff.x * segmentADir.y - startDiff.y * segmentADir.x) / bDotDPerp;			
			if (u < 0 || u > 1)
				return val;
			// if we cast these lines infinitely in both directions, they intersect here:
			segmentADir.x = segmentADir.x * t;
			segmentADir.y = segmentADir.y * t;
			intersection = segmentAStart.add(segmentADir);
			val = true;
		}		
		return val;
	}
}
