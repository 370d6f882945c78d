/*
 * Connects an SEIR model to its view inside the EJS simulation framework. The constructor links
 * model and simulation both ways, builds the view, sets the frame rate and steps per display,
 * resets the run, adds a description page and applies a locale. setViewLocale pushes translated
 * titles, labels, tooltips, formats and sizes onto view elements looked up by name, each with a
 * fallback default. getWindowsList and getMainWindow name the two windows the framework handles,
 * and initEmersion opens a Moodle connection only when the launcher supplies all six required
 * parameters.
 */
package users.dav.phalle.SEIR_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

class SEIRSimulation extends Simulation {
	
	/**
	 * The model gets its back-reference to this simulation before SEIRView is constructed, so that
	 * link is already in place when the view receives this object.
	 */
	public SEIRSimulation(SEIR _model, String _viewName, Frame _frame, URL _codebase, boolean _reset) {
			
		//the video helper
		videoUtil = new VideoUtilClass();
		
		//detect whether running under EJS
		try {
			 // Reading a system property can throw a SecurityException in restricted environments
			 // such as applets; the catch then treats the run as not being under EJS.
			 setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} 
		catch (Exception ignored) { 
			setUnderEjs(false);
		}
		setCodebase(_codebase);
		setModel(_model);			
		// Sets up the two-way link: setModel gives the simulation the model, and this line gives
		// the model the simulation.
		_model._simulation = this;
		
		//set the view
		_model._view = new SEIRView(this, _viewName, _frame);
		setView(_model._view);
		// Only an applet captures a window, and it captures the same PopulationPlot window that
		// getMainWindow reports.
		if (_model._isApplet()) _model._getApplet().captureWindow(_model, "PopulationPlot"); 
		// The display runs at 10 frames per second, and the model decides how many steps run
		// between redraws.
		setFPS(10);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
					
		//make the reset
		if (_reset) {
			setAutoplay(false); 
			reset(); 
		} else {
			reset();
			setAutoplay(false); 
		}
		// The description panel is rebuilt right after the page is added so the new page is
		// included.
		addDescriptionPage("SEIR Model", 1003, 759, true);
		recreateDescriptionPanel();
		// A "locale" parameter on the applet takes precedence; otherwise the simulation's current
		// locale item is applied again, so the view still gets its texts.
		if ((_model._getApplet() != null) && (_model._getApplet().getParameter("locale") != null)) 
			setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false); 
		else 
			setLocaleItem(this.getLocaleItem(), false);
	}			
			
	@Override
	public List<String> getWindowsList() { 
		// A new list is built on each call, and its names must match the frame elements configured
		// in setViewLocale.
		List<String> list = new ArrayList<String>();
		list.add("PopulationPlot");
		list.add("DataTableFrame");
		return list;
		}
			
	@Override
	public String getMainWindow() { 
		return "PopulationPlot"; 
		}
	
		
	/**
	 * Each translateString call takes a resource key and a default used when no translation
	 * exists. Text defaults carry embedded double quotes while image paths do not, so keep that
	 * form when adding entries.
	 */
	@Override
	protected void setViewLocale() {
			
		getView().getConfigurableElement("PopulationPlot")
			.setProperty("title",translateString("View.PopulationPlot.title","\"Population Plot\""))
			.setProperty("size",translateString("View.PopulationPlot.size","\"578,362\""));
		getView().getConfigurableElement("upperPanel");
		getView().getConfigurableElement("pPanel");
		getView().getConfigurableElement("Plabel")
			.setProperty("text",translateString("View.Plabel.text","\"  p =\""));
		getView().getConfigurableElement("Pfield")
			.setProperty("tooltip",translateString("View.Pfield.tooltip","\"pulmonary ventilation rate\""));
		getView().getConfigurableElement("qPanel");
		getView().getConfigurableElement("qLabel")
			.setProperty("text",translateString("View.qLabel.text","\"  q =\""));
		getView().getConfigurableElement("qfield")
			.setProperty("tooltip",translateString("View.qfield.tooltip","\"infectious microbe production rate\""));
		getView().getConfigurableElement("vPanel");
		getView().getConfigurableElement("vLabel")
			.setProperty("text",translateString("View.vLabel.text","\"  v =\""));
		getView().getConfigurableElement("vField")
			.setProperty("tooltip",translateString("View.vField.tooltip","\"indoor space volume\""));
		getView().getConfigurableElement("APanel");
		getView().getConfigurableElement("Alabel")
			.setProperty("text",translateString("View.Alabel.text","\"  A =\""));
		getView().getConfigurableElement("Afield")
			.setProperty("tooltip",translateString("View.Afield.tooltip","\"ventilation rate\""));
		getView().getConfigurableElement("alphaPanel");
		getView().getConfigurableElement("AlphaLabel")
			.setProperty("text",translateString("View.AlphaLabel.text","\"  $\\alpha$ =\""));
		getView().getConfigurableElement("Alphafield")
			.setProperty("tooltip",translateString("View.Alphafield.tooltip","\"incubation to symptomatic stage rate\""));
		getView().getConfigurableElement("gammaPanel");
		getView().getConfigurableElement("GammaLabel")
			.setProperty("text",translateString("View.GammaLabel.text","\"  $\\gamma$ =\""));
		getView().getConfigurableElement("GammaField")
			.setProperty("tooltip",translateString("View.GammaField.tooltip","\"recovery rate\""));
		getView().getConfigurableElement("SEIRPlottingPanel")
			.setProperty("title",translateString("View.SEIRPlottingPanel.title","\"Population Plot SEIR Model\""))
			.setProperty("titleX",translateString("View.SEIRPlottingPanel.titleX","\"time\""))
			.setProperty("titleY",translateString("View.SEIRPlottingPanel.titleY","\"Population\""));
		getView().getConfigurableElement("STrail");
		getView().getConfigurableElement("ETrail");
		getView().getConfigurableElement("ITrail");
		getView().getConfigurableElement("RTrail");
		getView().getConfigurableElement("controlPanel");
		getView().getConfigurableElement("buttonPanel");
		getView().getConfigurableElement("startStop")
			.setProperty("tooltip",translateString("View.startStop.tooltip","\"Start and stop the simulation.\""))
			.setProperty("imageOn",translateString("View.startStop.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
			.setProperty("imageOff",translateString("View.startStop.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
		getView().getConfigurableElement("step")
			.setProperty("image",translateString("View.step.image","/org/opensourcephysics/resources/controls/images/step.gif"))
			.setProperty("tooltip",translateString("View.step.tooltip","\"Advance the simulation.\""));
		getView().getConfigurableElement("reset")
			.setProperty("image",translateString("View.reset.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
			.setProperty("tooltip",translateString("View.reset.tooltip","\"Reset the simulation.\""));
		getView().getConfigurableElement("ioPanel");
		getView().getConfigurableElement("sPanel");
		getView().getConfigurableElement("sLabel")
			.setProperty("text",translateString("View.sLabel.text","\"S =\""));
		getView().getConfigurableElement("sField")
			.setProperty("format",translateString("View.sField.format","\"0\""))
			.setProperty("size",translateString("View.sField.size","\"45,25\""))
			.setProperty("tooltip",translateString("View.sField.tooltip","\"Susceptible\""));
		getView().getConfigurableElement("ePanel");
		getView().getConfigurableElement("eLabel")
			.setProperty("text",translateString("View.eLabel.text","\"E =\""));
		getView().getConfigurableElement("eField")
			.setProperty("format",translateString("View.eField.format","\"0\""))
			.setProperty("size",translateString("View.eField.size","\"45,25\""))
			.setProperty("tooltip",translateString("View.eField.tooltip","\"Exposed\""));
		getView().getConfigurableElement("IPanel");
		getView().getConfigurableElement("ILabel")
			.setProperty("text",translateString("View.ILabel.text","\"I =\""));
		getView().getConfigurableElement("Ifield")
			.setProperty("format",translateString("View.Ifield.format","\"0\""))
			.setProperty("size",translateString("View.Ifield.size","\"45,25\""))
			.setProperty("tooltip",translateString("View.Ifield.tooltip","\"Infected\""));
		getView().getConfigurableElement("rPanel");
		getView().getConfigurableElement("Rlabel")
			.setProperty("text",translateString("View.Rlabel.text","\"R =\""));
		getView().getConfigurableElement("Rfield")
			.setProperty("format",translateString("View.Rfield.format","\"0\""))
			.setProperty("size",translateString("View.Rfield.size","\"45,25\""))
			.setProperty("tooltip",translateString("View.Rfield.tooltip","\"Recovered\""));
		getView().getConfigurableElement("tableCheck")
			.setProperty("text",translateString("View.tableCheck.text","\"Table\""));
		getView().getConfigurableElement("DataTableFrame")
			.setProperty("title",translateString("View.DataTableFrame.title","\"Population Data\""))
			.setProperty("size",translateString("View.DataTableFrame.size","\"600,354\""));
		getView().getConfigurableElement("PopulationDataTable");
		getView().getConfigurableElement("tableControlPanel");
		getView().getConfigurableElement("stridePanel");
		getView().getConfigurableElement("strideLabel")
			.setProperty("text",translateString("View.strideLabel.text","\" stride = \""));
		getView().getConfigurableElement("strideField")
			.setProperty("format",translateString("View.strideField.format","\"0\""));
		// The superclass step runs last, after all of this model's elements have their localized
		// properties.
		super.setViewLocale();
	}
	
	@Override
	public org.colos.ejs.library.LauncherApplet initEmersion(){
		// The superclass may return no launcher, and in that case there is nothing to connect, so
		// null is passed back.
		org.colos.ejs.library.LauncherApplet myLauncher = super.initEmersion();
		if(myLauncher==null){
			return null;
		}
		// All six parameters must be present; if any one of them is missing, this method does not
		// assign eMersion.
		if ((myLauncher.getParameter("moodle_upload_file")!=null)&&
		(myLauncher.getParameter("ejsapp_id") != null)&&
		(myLauncher.getParameter("user_id") != null) &&
		(myLauncher.getParameter("context_id") != null) &&
		(myLauncher.getParameter("language") != null) && 
		(myLauncher.getParameter("username") != null)){
			// The connection gets both the launcher, which holds the parameters, and this
			// simulation.
			eMersion = new MoodleConnection(myLauncher, this);
		}
		return myLauncher;
	}		
}
